/*
 * Produces, for a requested type, an s built from the ae that a_4 returns and from a name-keyed
 * map of r entries. The map is filled by walking the raw class and then each superclass up to
 * Object. Fields rejected in both directions by the s held in c are skipped. Each remaining field
 * is made accessible and registered under its primary name plus any aliases from annotation c, and
 * only the primary name serializes. A name claimed twice anywhere in the hierarchy raises
 * IllegalArgumentException; interfaces yield an empty map, and primitive raw types yield no
 * adapter.
 */
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.a.a;
import com.google.gson.jpush.al;
import com.google.gson.jpush.am;
import com.google.gson.jpush.annotations.c;
import com.google.gson.jpush.internal.ae;
import com.google.gson.jpush.internal.af;
import com.google.gson.jpush.internal.b;
import com.google.gson.jpush.internal.f;
import com.google.gson.jpush.j;
import com.google.gson.jpush.k;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Type adapter factory for arbitrary Java objects.
 */
public final class q implements am {
  /**
   * Text placed between the declared type and the clashing entry's g in the duplicate-name
   * exception message.
   */
  private static final String z;
  final f a_4;
  private final j b_3;
  private final com.google.gson.jpush.internal.s c;

  // XOR-decodes the obfuscated string constant at class load
  static {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    if (length <= 1 || length > index) {
      do {
        int pos = index;
        char[] buffer = chars;
        while (true) {
          char ch = buffer[index];
          int key;
          switch (pos % 5) {
            case 0:
              key = 23;
              break;
            case 1:
              key = 10;
              break;
            case 2:
              key = 127;
              break;
            case 3:
              key = 40;
              break;
            default:
              key = 86;
              break;
          }
          buffer[index] = (char) (key ^ ch);
          index = pos + 1;
          if (length != 0) {
            break;
          }
          buffer = chars;
          pos = index;
          index = length;
        }
      } while (length > index);
    }
    z = new String(chars).intern();
  }

  public q(f constructorConstructor,
      j fieldNamingPolicy, com.google.gson.jpush.internal.s excluder) {
    this.a_4 = constructorConstructor;
    this.b_3 = fieldNamingPolicy;
    this.c = excluder;
  }

  // 字段上声明了注解适配器时优先使用，否则由context查找
  static al access$4500(q factory, k context, Field field, a fieldType) {
    com.google.gson.jpush.annotations.b annotation =
        field.getAnnotation(com.google.gson.jpush.annotations.b.class);
    if (annotation != null) {
      al adapter = g.a(factory.a_4, context, fieldType, annotation);
      if (adapter != null) {
        return adapter;
      }
    }
    return context.a(fieldType);
  }

  //将字段中设置的别名转成list
  private List<String> a(Field f) {
    // Without annotation c, the single name comes from j.a on the field. With it, the annotation's
    // a() comes first and the entries of b() follow in order, so index 0 is always the name used
    // for serializing.
    j policy = this.b_3;
    c serializedName = f.getAnnotation(c.class);
    List<String> fieldNames = new LinkedList<>();
    if (serializedName == null) {//如果为空
      fieldNames.add(policy.a(f));
    } else {
      fieldNames.add(serializedName.a());
      String[] aliases = serializedName.b();
      for (String alias : aliases) {
        fieldNames.add(alias);
      }
    }
    return fieldNames;
  }

  //获取Map<String, t>，t里面就是每个字段
  private Map<String, t> a(k context, a<?> type, Class<?> raw) {
   // 定义一个map
    Map<String, t> result = new LinkedHashMap<String, t>();
   // 是接口则直接，返回空
    if (raw.isInterface()) { return result; }

   // 一直处理到Object为止
    Type declaredType = type.b();
    // Subclass fields are registered before superclass fields, so a superclass field with the same
    // name collides with the entry already in the map.
    while (raw != Object.class) {
     //获取该类中的字段
      Field[] fields = raw.getDeclaredFields();
      for (Field field : fields) {
        // 是否参与序列化
        boolean serialize = a(field, true);
        // 是否参与反序列化
        boolean deserialize = a(field, false);
        // A field is kept if either direction accepts it, and both flags are passed on to r.
        if (!serialize && !deserialize) { continue; }
        // 字段访问私有属性，会屏蔽掉私有属性的Access上的检查
        field.setAccessible(true);
        // 获取该字段的类型
        Type fieldType = b.a(type.b(), raw, field.getGenericType());
        // 获取别名列表
        List<String> fieldNames = a(field);
        t previous = null;
        // 将别名作为Key放入到map中。
        for (int i = 0, size = fieldNames.size(); i < size; ++i) {
          String name = fieldNames.get(i);
          if (i != 0) { serialize = false; } // only serialize the default name
         // 根据FieldType和是否基本类型分装成TypeToken
          a<?> fieldTypeToken = a.a(fieldType);
          boolean primitive = af.a(fieldTypeToken.a());
         // 核心 ，持有Field字段，持有解析器
          t boundField = new r(
             this, name, serialize, deserialize, context, field, fieldTypeToken, primitive);
          // 放入到数据结构中等待调用
          t replaced = result.put(name, boundField);
          // If a subclass field is named key and a superclass field is named id with alias key,
          // putting key returns the subclass entry, which becomes previous. An alias that repeats
          // its own field's primary name also collides, with the entry just added.
          if (previous == null) {//记录第一个被替换的字段
            previous = replaced;
          }
        }
        // 名字重复声明时报错
        if (previous != null) {
          throw new IllegalArgumentException(declaredType
              + z + previous.g);
        }
      }
      // 继续解析父类
      type = a.a(b.a(type.b(), raw, raw.getGenericSuperclass()));
      raw = type.a();
    }
    return result;
  }

  private boolean a(Field f, boolean serialize) {
    com.google.gson.jpush.internal.s excluder = this.c;
    // True means the field takes part in that direction: neither its declared type nor the field
    // itself is excluded by c's checks.
    return !excluder.a(f.getType(), serialize) && !excluder.a(f, serialize);
  }

  @Override 
  public <T> al<T> a(k context, a<T> type) {
    Class<? super T> raw = type.a();

    // Primitive classes such as int.class are not assignable to Object, so null is returned and no
    // adapter is built.
    if (!Object.class.isAssignableFrom(raw)) {
      return null; // it's a primitive!
    }

    ae constructor = a_4.a(type);
    // The field map is rebuilt on every call for the requested type.
    return new s<T>(constructor, a(context, type, raw), (byte) 0);
  }
}
