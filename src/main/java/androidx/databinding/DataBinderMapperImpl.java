/*
 * Maps the one data-bound layout, activity_item_detail, to its binding class and back, and turns
 * binding variable ids into names that agree with BR.
 */
package androidx.databinding;

import android.view.View;
import com.obderel.trains.addonsmcpe.R;
import com.obderel.trains.databinding.ActivityItemDetailBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) {
    // Any other layout id gives null rather than an error.
    if (layoutId != R.layout.activity_item_detail) return null;
    // The root must still carry the generated tag, or the view did not come from this layout and
    // an exception is thrown.
    if (!"layout/activity_item_detail_0".equals(view.getTag())) throw new IllegalArgumentException("The tag for activity_item_detail is invalid. Received: " + view.getTag());
    return new ActivityItemDetailBinding(c, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) { return null; }

  /**
   * Reverse lookup from that same tag string; any unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) { return "layout/activity_item_detail_0".equals(tag) ? R.layout.activity_item_detail : 0; }

  /**
   * Must stay in step with BR: 0 is _all, 1 is viewModel, and any other id gives null.
   */
  @Override
  public String convertBrIdToString(int id) { return id == 0 ? "_all" : id == 1 ? "viewModel" : null; }
}
