package org.intellij.lang.annotations;

class HJWXGQOXOYRwqhrdNX_2 {
    @FpAoIFyiZrYPY3Ez_2("RegExp") private static final String iotHNnavBSq6xwJchm = "";
    @FpAoIFyiZrYPY3Ez_2("RegExp") private static final String If0k3sm = "";
    @FpAoIFyiZrYPY3Ez_2("RegExp") private static final String FpAoIFyiZrYPY3Ez = "";
    @FpAoIFyiZrYPY3Ez_2("RegExp") private static final String cI6dH1 = "";
    @FpAoIFyiZrYPY3Ez_2("RegExp") private static final String ubal4JZ3R = "";
    @FpAoIFyiZrYPY3Ez_2("RegExp") static final String q4RhCBOnOw6sVkkSg = "";
    @FpAoIFyiZrYPY3Ez_2("RegExp") private static final String rZeiR4bQ = "";
}
