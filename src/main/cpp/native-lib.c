#include <jni.h>
#include <stdlib.h>

/* Each value is a setting: the Java system property, else the environment variable, else a default
   that points at the stand-in API server on this machine (stubs/server). */
static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    const char *value = getenv(variable);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, property),
                                                    (*env)->NewStringUTF(env, value ? value : fallback));
}

JNIEXPORT jstring JNICALL Java_com_obderel_trains_App_getSecretKeyName(JNIEnv *env, jobject thiz) {
    return setting(env, "api.key.name", "API_KEY_NAME", "X-Api-Key");
}

JNIEXPORT jstring JNICALL Java_com_obderel_trains_App_getSecretKeyValue(JNIEnv *env, jobject thiz) {
    return setting(env, "api.key.value", "API_KEY_VALUE", "local-key");
}

JNIEXPORT jstring JNICALL Java_com_obderel_trains_App_getBaseUrl(JNIEnv *env, jobject thiz) {
    return setting(env, "api.base.url", "API_BASE_URL", "http://127.0.0.1:8080/");
}
