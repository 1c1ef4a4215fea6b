// Stand-in for the JSON reader of the push SDK's own copy of Gson (com.google.gson.jpush.c.a_2): only the peek state
// and position that c/TokenSkipper.java reads and sets. It has no input, so it stays at line 1, column 1, path "$";
// nothing in the app uses it.
package com.google.gson.jpush.c;

public class a_2 {
    int i;              // 已看到的下一个记号，0 表示没有

    /** 看下一个记号：没有输入，只有已看到的那个 */
    static int access$5800(a_2 reader) {
        return reader.i;
    }

    /** 行号 */
    static int access$6600(a_2 reader) {
        return 1;
    }

    int f() {
        return i;
    }

    /** 列号 */
    int u() {
        return 1;
    }

    String q() {
        return "$";
    }
}
