/*
 * A lazily created singleton over the private "hohhot_config" preferences file, offering typed put
 * and get helpers plus object storage. Objects, lists and maps are Java-serialized, Base64-encoded
 * and kept as strings, and get reverses put through getString. One Editor is created up front and
 * reused for every write. GlobalConfig.setContext must be called before the first getInstance,
 * because the constructor reads that Context.
 */
package com.braledor.traffic.hohhot.common.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 缓存相关的封装
 */

public class SharedPreferencesUtils {
    /**
     * volatile so that the double-checked getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile SharedPreferencesUtils instance;

    private SharedPreferences mSharedPreferences;
    private static final String configName = "hohhot_config";
    private SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    private SharedPreferencesUtils(){
        mSharedPreferences = GlobalConfig.getContext().getSharedPreferences(configName, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    /**
     * Checks once without locking, then again under the class lock, so two racing threads create
     * only one instance.
     */
    public static SharedPreferencesUtils getInstance(){
        if(instance == null){
            synchronized (SharedPreferencesUtils.class){
                if(instance == null){
                    instance = new SharedPreferencesUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 保存List集合
     */
    public void putList(String key, List<? extends Serializable> value) {
        // Serialization failures are printed and swallowed, so the caller gets no signal and any
        // earlier value under the key stays stored.
        try {
            put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存的List集合, 没有时返回defVal
     */
    @SuppressWarnings("unchecked")
    public <E extends Serializable> List<E> getList(String key,
                                  List<E> defVal) {
        List<E> list = null;
        try {
            // A missing key, a stored value that is not a List, or a deserialization error all
            // leave list null, so defVal is returned. Element types are not checked by this cast.
            list = (List<E>) get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? defVal : list;
    }

    /**
     * 获取缓存的Map集合
     */
    @SuppressWarnings("unchecked")
    public <K extends  Serializable, V extends Serializable> Map<K ,V> getMap(String key,
                                                                     Map<K ,V> defVal){
        Map<K,V> map = null;
        try {
            // Follows the same fallback rules as getList: a missing key, a non-Map value or an
            // error returns defVal.
            map = (Map<K,V>) get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map == null ? defVal : map;
    }

    /**
     * 保存Map集合
     */
    public <K extends  Serializable, V extends Serializable> void putMap(String key,
                                                                     Map<K, V> value){
        try {
            put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插Long值
     */
    public void putLong(String key, long value) {
        // putLong and putBoolean use commit, which writes to disk synchronously. putInt, putString
        // and clear use apply, which returns at once and writes in the background.
        editor.putLong(key, value);
        editor.commit();
    }
    /**
     * 获取Long值
     */
    public long getLong(String key, long defVal) {
        return mSharedPreferences.getLong(key, defVal);
    }


    /**
     * 存boolean值
     */
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取boolean值
     */
    public boolean getBoolean(String key, boolean defVal) {
        return mSharedPreferences.getBoolean(key, defVal);
    }

    /**
     * 存int值
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }
    /**
     * 获取int值
     */
    public int getInt(String key, int defVal) {
        return mSharedPreferences.getInt(key, defVal);
    }

    /****
     * 保存对象
     */
    public void put (String key, Object object) throws IOException {
        // A null object returns without writing, so any earlier value under the key stays in place
        // rather than being removed.
        if (object == null) {
            return;
        }

        //创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //创建字节对象输出流
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        //把对象存储到字节流对象中
        oos.writeObject(object);
        //把字节流对象转换为字节数组，并转换为string
        String objStr =  new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        //关闭
        baos.close();
        // The encoded string is stored through putString, so object writes are asynchronous apply
        // calls, and get must decode with the same Base64.DEFAULT flag.
        oos.close();
        //把objStr放入的SharedPreference
        putString(key, objStr);

    }

    /***
     * 获取保存的对象
     */
    public Object get (String key) throws IOException, ClassNotFoundException {
        Object object = null;
        String base64Str = getString(key, "");

        // An absent key or an empty string returns null, which getList and getMap turn into their
        // defaults.
        if(TextUtils.isEmpty(base64Str)){
            return null;
        }

        //对Base64格式的字符串进行解码
        byte[] base64Bytes = Base64.decode(base64Str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // Class and stream errors propagate to the caller as the declared IOException or
        // ClassNotFoundException.
        object = ois.readObject();
        bais.close();
        ois.close();
        return object;
    }

    /**
     * 存string值
     */
    public  void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 获取String值
     */
    public String getString(String key, String defVal) {
        return mSharedPreferences.getString(key, defVal);
    }

    /**
     * 清除缓存
     */
    public void clear(){
        // Removes every key in the hohhot_config file, including objects stored through put.
        editor.clear().apply();
    }

}
