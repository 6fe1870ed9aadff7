// Stand-in for Android's Context, which go.Seq names.
package android.content;

public class Context {}
