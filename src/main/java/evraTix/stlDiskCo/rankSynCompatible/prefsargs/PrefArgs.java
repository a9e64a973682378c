package evraTix.stlDiskCo.rankSynCompatible.prefsargs;

import crypto.StringDecoder;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 基于 Bundle 的偏好项封装，保存键名、操作代码、值类型和值。
 */
class PrefArgs {
    // 常量定义：键名（存储偏好项的标识）
    final static String KEY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 27);
    // 键名（存储操作代码）
    final static String KEY_CODE = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 27);
    // 键名 key：键名（标识数据类型）
    final static String KEY_TYPE = StringDecoder.decode(new byte[]{}, (byte) 27, new byte[]{});
    // 键名 key：键名（存储数据值）
    final static String KEY_VALUE = StringDecoder.decode((byte) 27, new byte[]{}, new byte[]{});
    final static int TYPE_INT_ALT = 2;
    final static int TYPE_BOOLEAN_ALT = 5;
    final static int TYPE_LONG_ALT = 3;
    // 类型常量：浮点型
    final static int TYPE_FLOAT = 4;
    final static int TYPE_STRING_ALT = 1;
    final static int TYPE_STRING_SET_ALT = 6;
    // 类型常量：整型
    final static int TYPE_INT = 2;
    // 类型常量：布尔值
    final static int TYPE_BOOLEAN = 5;
    final static int TYPE_FLOAT_ALT = 4;
    // 类型常量：长整型
    final static int TYPE_LONG = 3;
    final static int TYPE_STRING_SET = 6;// 类型常量：字符串集合
    // 类型常量：字符串
    final static int TYPE_STRING = 1;


    @NonNull
    private Bundle bundle;

    // 私有构造函数，通过工厂方法创建实例
    private PrefArgs() {
        bundle = new Bundle();
    }

    /**
     * 创建带键名、操作代码为 1 的偏好项。
     *
     * @param name 偏好项的键名
     * @return PrefArgs 实例
     */
    static PrefArgs ofString(String name) {
        return new PrefArgs().setName(name).setCode(TYPE_STRING);
    }

    /**
     * 创建不带键名、操作代码为 3 的偏好项。
     *
     * @return PrefArgs 实例
     */
    static PrefArgs ofEmpty() {
        return new PrefArgs().setCode(TYPE_LONG);
    }

    /**
     * 创建带键名、操作代码为 4 的偏好项。
     *
     * @param name 偏好项的键名
     * @return PrefArgs 实例
     */
    static PrefArgs ofFloat(String name) {
        return new PrefArgs().setName(name).setCode(TYPE_FLOAT);
    }

    /**
     * 创建带键名、操作代码为 2 的偏好项。
     *
     * @param name 偏好项的键名
     * @return PrefArgs 实例
     */
    static PrefArgs ofInt(String name) {
        return new PrefArgs().setName(name).setCode(TYPE_INT);
    }

    /**
     * 构造函数，直接接收一个 Bundle。
     *
     * @param bundle 包含偏好设置信息的 Bundle
     */
    public PrefArgs(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * 设置整型值。
     *
     * @param value 整型值
     * @return PrefArgs 实例（支持链式调用）
     */
    public PrefArgs setInt(int value) {
        bundle.putInt(KEY_TYPE, TYPE_INT);
        bundle.putInt(KEY_VALUE, value);
        return this;
    }

    /**
     * 设置偏好项的键名。
     *
     * @param value 键名
     * @return PrefArgs 实例（支持链式调用）
     */
    public PrefArgs setName(String value) {
        bundle.putString(KEY_NAME, value);
        return this;
    }

    /**
     * 获取偏好项的类型。
     *
     * @return 类型常量（如 TYPE_INT、TYPE_STRING 等）
     */
    public int getType() {
        return bundle.getInt(KEY_TYPE, 0);
    }

    /**
     * 获取偏好项的操作代码。
     *
     * @return 操作代码
     */
    public int getCode() {
        return bundle.getInt(KEY_CODE, 0);
    }

    /**
     * 获取内部的 Bundle 实例。
     *
     * @return Bundle 实例
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * 设置字符串集合值。
     *
     * @param value 字符串集合
     * @return PrefArgs 实例（支持链式调用）
     */
    public PrefArgs setStringSet(Set<String> value) {
        bundle.putInt(KEY_TYPE, TYPE_STRING_SET);
        bundle.putStringArrayList(KEY_VALUE, value == null ? null : new ArrayList<>(value));
        return this;
    }

    /**
     * 设置长整型值。
     *
     * @param value 长整型值
     * @return PrefArgs 实例（支持链式调用）
     */
    public PrefArgs setLong(long value) {
        bundle.putInt(KEY_TYPE, TYPE_LONG);
        bundle.putLong(KEY_VALUE, value);
        return this;
    }

    /**
     * 获取偏好项的键名。
     *
     * @return 键名
     */
    public String getName() {
        return bundle.getString(KEY_NAME, null);
    }

    /**
     * 获取长整型值，若不存在则返回默认值。
     *
     * @param defaultValue 默认值
     * @return 长整型值或默认值
     */
    public long getLong(long defaultValue) {
        return bundle.getLong(KEY_VALUE, defaultValue);
    }

    /**
     * 获取字符串集合值，若不存在则返回 null。
     *
     * @return 字符串集合或 null
     */
    public Set<String> getStringSet() {
        final ArrayList<String> list = bundle.getStringArrayList(KEY_VALUE);
        return list == null ? null : new HashSet<>(list);
    }

    /**
     * 获取浮点型值，若不存在则返回默认值。
     *
     * @param defaultValue 默认值
     * @return 浮点型值或默认值
     */
    public float getFloat(float defaultValue) {
        return bundle.getFloat(KEY_VALUE, defaultValue);
    }

    /**
     * 设置布尔值。
     *
     * @param value 布尔值
     * @return PrefArgs 实例（支持链式调用）
     */
    public PrefArgs setBoolean(boolean value) {
        bundle.putInt(KEY_TYPE, TYPE_BOOLEAN);
        bundle.putBoolean(KEY_VALUE, value);
        return this;
    }

    /**
     * 设置偏好项的操作代码。
     *
     * @param code 操作代码
     * @return PrefArgs 实例（支持链式调用）
     */
    public PrefArgs setCode(int code) {
        bundle.putInt(KEY_CODE, code);
        return this;
    }

    /**
     * 设置浮点型值。
     *
     * @param value 浮点型值
     * @return PrefArgs 实例（支持链式调用）
     */
    public PrefArgs setFloat(float value) {
        bundle.putInt(KEY_TYPE, TYPE_FLOAT);
        bundle.putFloat(KEY_VALUE, value);
        return this;
    }

    /**
     * 获取字符串值，若不存在则返回默认值。
     *
     * @param defaultValue 默认值
     * @return 字符串值或默认值
     */
    public String getString(String defaultValue) {
        return bundle.getString(KEY_VALUE, defaultValue);
    }

    /**
     * 设置字符串值。
     *
     * @param value 字符串值
     * @return PrefArgs 实例（支持链式调用）
     */
    public PrefArgs setString(String value) {
        bundle.putInt(KEY_TYPE, TYPE_STRING);
        bundle.putString(KEY_VALUE, value);
        return this;
    }

    /**
     * 获取布尔值，若不存在则返回默认值。
     *
     * @param defaultValue 默认值
     * @return 布尔值或默认值
     */
    public boolean getBoolean(boolean defaultValue) {
        return bundle.getBoolean(KEY_VALUE, defaultValue);
    }

    /**
     * 设置偏好项的类型。
     *
     * @param value 类型常量
     * @return PrefArgs 实例（支持链式调用）
     */
    public PrefArgs setType(int value) {
        bundle.putInt(KEY_TYPE, value);
        return this;
    }

    /**
     * 获取整型值，若不存在则返回默认值。
     *
     * @param defaultValue 默认值
     * @return 整型值或默认值
     */
    public int getInt(int defaultValue) {
        return bundle.getInt(KEY_VALUE, defaultValue);
    }
}
