package org.intellij.lang.annotations;

public @interface FpAoIFyiZrYPY3Ez_2 {
    String value();
}
