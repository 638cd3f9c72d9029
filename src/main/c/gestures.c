/* The module's native library: nativeBootstrap() registers the module's bindings. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_oblalin_gestures_GesturesBootstrap_nativeBootstrap(JNIEnv *env, jobject bootstrap)
{
	jclass bindings = (*env)->FindClass(env, "com/oblalin/gestures/gesturesGeneratedBindings");
	if (bindings == NULL) {
		return;
	}
	jmethodID init = (*env)->GetStaticMethodID(env, bindings, "init", "()V");
	if (init != NULL) {
		(*env)->CallStaticVoidMethod(env, bindings, init);
	}
}
