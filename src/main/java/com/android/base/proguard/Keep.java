package com.android.base.proguard;

/** Marks a class whose members Gson reads and writes by name. */
public interface Keep {
}
