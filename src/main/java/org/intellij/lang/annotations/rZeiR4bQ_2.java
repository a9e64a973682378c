package org.intellij.lang.annotations;

public @interface rZeiR4bQ_2 {
    String value();
}
