#!/bin/bash
# Android steps Maven can't do; run by exec-maven-plugin in generate-sources: build-android.sh JAVA_HOME M2_REPO
set -euo pipefail
T=$PWD/target; A=$T/android; C=$T/classes; FW=/usr/share/android-framework-res/framework-res.apk
type aapt unzip &>/dev/null && [ -f $FW ] || { apt-get update -q && apt-get install -yq aapt android-framework-res unzip; } >/dev/null
# Android libraries (g:a:v, :jar if no AAR; monitor: Robolectric's AAR dep): flat Gradle-style closure, fetched without transitive deps
x=androidx; l=$x.lifecycle:lifecycle; g=com.github.bumptech.glide; p=com.google.android
D=($x.activity:activity{,-ktx}:1.3.1 $x.annotation:annotation:1.3.0:jar $x.annotation:annotation-experimental:1.1.0
$x.appcompat:appcompat{,-resources}:1.3.1 $x.arch.core:core-common:2.2.0:jar $x.arch.core:core-runtime:2.2.0
$x.cardview:cardview:1.0.0 $x.collection:collection:1.1.0:jar $x.constraintlayout:constraintlayout:2.0.1
$x.constraintlayout:constraintlayout-solver:2.0.1:jar $x.coordinatorlayout:coordinatorlayout:1.1.0
$x.core:core{,-ktx}:1.6.0 $x.cursoradapter:cursoradapter:1.0.0 $x.customview:customview:1.0.0
$x.databinding:databinding-common:9.0.0:jar $x.databinding:{databinding-runtime,viewbinding}:9.0.0
$x.drawerlayout:drawerlayout:1.0.0 $x.dynamicanimation:dynamicanimation:1.0.0 $x.exifinterface:exifinterface:1.3.6
$x.fragment:fragment{,-ktx}:1.3.6 $x.interpolator:interpolator:1.0.0 $x.loader:loader:1.0.0 $l-common:2.6.2:jar
$l-{livedata{,-core,-ktx},runtime{,-ktx},viewmodel{,-ktx,-savedstate}}:2.6.2 $x.savedstate:savedstate:1.2.1
$x.paging:paging-common-jvm:3.3.6:jar $x.paging:paging-runtime:3.3.6 $x.recyclerview:recyclerview:1.2.1
$x.swiperefreshlayout:swiperefreshlayout:1.1.0 $x.test:monitor:1.8.0 $x.tracing:tracing:1.0.0
$x.transition:transition:1.2.0 $x.vectordrawable:vectordrawable{,-animated}:1.1.0
$x.versionedparcelable:versionedparcelable:1.1.1 $x.viewpager:viewpager:1.0.0 $x.viewpager2:viewpager2:1.0.0
$g:{annotations,disklrucache}:4.16.0:jar $g:{gifdecoder,glide}:4.16.0 $p.gms:play-services-basement:18.1.0
$p.gms:play-services-tasks:18.0.2 $p.play:app-update:2.1.0 $p.play:core-common:2.0.3 $p.material:material:1.4.0
io.insert-koin:koin-android:3.5.6)
X=; for d in ${D[@]}; do IFS=: read g a v t <<< $d
  X+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-aar}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
done
rm -rf $A; mkdir -p $A/r $C/com/android/tools $T/native
echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>$X</dependencies></project>" > $A/pom.xml
mvn -B -q -f $A/pom.xml -Dmaven.repo.local=$2 org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath -Dmdep.outputFile=$A/cp
# classes -> target/classes; collect res dirs and R packages
S=; P=
for f in $(tr : ' ' < $A/cp); do
  [[ $f = *.jar ]] && { unzip -qo $f -d $C; continue; }
  d=$A/$(basename $f .aar); unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $C; done
  [ -d $d/res ] && S+=" -S $d/res"
  [ -s $d/R.txt ] && P+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
# aapt 1 lacks AAPT2 syntax: <id name=x/>, format= on android: attrs of styleables, forward @id refs
find $A -path '*/res/*.xml' | xargs perl -pi -e 's{<id name=("[^"]+")\s*/>}{<item name=$1 type="id"/>}g; s{<attr format="[^"]*"( name="android:)}{<attr$1}g; s{"\@id/}{"\@+id/}g'
# resources.ap_ + R.java for the app and (same ids) every library package
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -I $FW \
  -J $A/r -F $A/res.ap_ --extra-packages ${P#:}
$1/bin/javac -nowarn -d $C $(find $A/r -name R.java)
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s\n' $A/res.ap_ > $C/com/android/tools/test_config.properties
gcc -shared -fPIC -I$1/include{,/linux} src/main/cpp/*.c -o $T/native/libnative-lib.so
