/* Stand-in for the NDK's android/log.h: prints to stderr. */
#include <stdio.h>
#define ANDROID_LOG_INFO 4
#define ANDROID_LOG_FATAL 7
#define __android_log_print(p, t, ...) fprintf(stderr, __VA_ARGS__)
