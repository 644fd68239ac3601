/*
 * Native part of com.cynetra.app.utils.NdkUtil: joins a server path such as "/login" to the
 * app's host (Constant.MY_HOST = BASE_HOST + "/app/native/"), and adds two ints.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char MY_HOST[] = "https://www.finance-app.example/app/native/";

JNIEXPORT jstring JNICALL
Java_com_cynetra_app_utils_NdkUtil_getNewWorkUrl(JNIEnv *env, jobject thiz, jstring code) {
    const char *path = code ? (*env)->GetStringUTFChars(env, code, NULL) : "";
    size_t n = strlen(MY_HOST) + strlen(path) + 1;
    char *url = malloc(n);
    strcpy(url, MY_HOST);
    strcat(url, path);
    if (code) (*env)->ReleaseStringUTFChars(env, code, path);
    jstring result = (*env)->NewStringUTF(env, url);
    free(url);
    return result;
}

JNIEXPORT jint JNICALL
Java_com_cynetra_app_utils_NdkUtil_add(JNIEnv *env, jclass clazz, jint a, jint b) {
    return a + b;
}
