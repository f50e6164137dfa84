/*
 * Stand-in for the app's native-lib, which is not part of the sources: SecLib's encode and decode
 * return their argument unchanged. It decodes and encodes nothing.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_teltevo_myhoroscope_sec_SecLib_encode(JNIEnv *env, jclass clazz, jstring val) {
    return val;
}

JNIEXPORT jstring JNICALL
Java_com_teltevo_myhoroscope_sec_SecLib_decode(JNIEnv *env, jclass clazz, jstring val) {
    return val;
}
