package org.intellij.lang.annotations;

@rZeiR4bQ_2("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface iotHNnavBSq6xwJchm_2 {

}
