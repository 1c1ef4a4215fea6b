// Stand-in for the reader access hook of the push SDK's own copy of Gson (com.google.gson.jpush.a.u): the one method
// c/TokenSkipper.java implements.
package com.google.gson.jpush.a;

public abstract class u {

    public abstract void a(com.google.gson.jpush.c.a_2 reader);
}
