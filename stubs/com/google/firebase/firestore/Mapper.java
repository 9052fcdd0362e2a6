// Stand-in for the object mapping of com.google.firebase.firestore (its CustomClassMapper): firebase-firestore
// is not served. Objects become plain values (null, Boolean, Long, Double, String, List, Map) by their public
// getters and fields, honouring @PropertyName, @Exclude and @DocumentId, and plain values become objects
// again through a no-argument constructor, setters and fields, as Firestore maps them.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Mapper {

    private Mapper() {
    }

    // ---------------------------------------------------------------- object -> plain

    /** Plain form of a value; FieldValue sentinels are kept for the store to apply. */
    static Object serialize(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof FieldValue
                || o instanceof Date || o instanceof DocumentReference) {
            return o;
        }
        // Firestore serializes only Integer, Long, Float and Double and throws for any other
        // Number type; this stub widens Short and Byte to Long and turns any other Number, such as
        // BigDecimal, into a Double.
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        // Firestore rejects Character values with IllegalArgumentException, while this stub stores
        // them as one-character strings.
        if (o instanceof Character) {
            return o.toString();
        }
        if (o instanceof Enum) {
            return enumName((Enum<?>) o);
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                out.put((String) e.getKey(), serialize(e.getValue()));
            }
            return out;
        }
        if (o instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object e : (Collection<?>) o) {
                out.add(serialize(e));
            }
            return out;
        }
        if (o.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        Bean bean = bean(o.getClass());
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Method> e : bean.getters.entrySet()) {
            out.put(e.getKey(), serialize(invoke(e.getValue(), o)));
        }
        for (Map.Entry<String, Field> e : bean.publicFields.entrySet()) {
            if (!out.containsKey(e.getKey())) {
                out.put(e.getKey(), serialize(get(e.getValue(), o)));
            }
        }
        return out;
    }

    /** Plain deep copy, so that stored data and handed-out data never share mutable parts. */
    @SuppressWarnings("unchecked")
    static Object copy(Object o) {
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                out.put(e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<Object>) o) {
                out.add(copy(e));
            }
            return out;
        }
        return o;
    }

    // ---------------------------------------------------------------- plain -> object

    @SuppressWarnings("unchecked")
    static <T> T toObject(Map<String, Object> data, Class<T> type, String documentId) {
        return (T) deserialize(data, type, documentId);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object deserialize(Object o, Type type, String documentId) {
        if (type instanceof WildcardType) {
            return deserialize(o, ((WildcardType) type).getUpperBounds()[0], documentId);
        }
        if (type instanceof TypeVariable || type == Object.class) {
            return copy(o);
        }
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Arrays are not supported, please use Lists instead");
        }
        Class<?> raw = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (o == null) {
            return null;
        }
        // Firestore's mapper accepts only a stored string for a String property and throws for any
        // other type; this stub turns numbers, booleans and other values into text with
        // String.valueOf.
        if (raw == String.class || raw == CharSequence.class) {
            return o instanceof String ? o : String.valueOf(o);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            if (o instanceof Boolean) return o;
            throw mismatch(o, raw);
        }
        if (Number.class.isAssignableFrom(raw) || (raw.isPrimitive() && raw != char.class)) {
            if (!(o instanceof Number)) throw mismatch(o, raw);
            Number n = (Number) o;
            // Firestore throws when a stored number lies outside the 32-bit range of an int
            // property, whereas intValue here wraps it silently, so 4294967297L becomes 1.
            if (raw == Integer.class || raw == int.class) return n.intValue();
            if (raw == Long.class || raw == long.class) return n.longValue();
            if (raw == Double.class || raw == double.class) return n.doubleValue();
            if (raw == Float.class || raw == float.class) return n.floatValue();
            if (raw == Short.class || raw == short.class) return n.shortValue();
            if (raw == Byte.class || raw == byte.class) return n.byteValue();
            return n;
        }
        if (raw.isEnum()) {
            if (!(o instanceof String)) throw mismatch(o, raw);
            for (Object constant : raw.getEnumConstants()) {
                if (enumName((Enum<?>) constant).equals(o)) return constant;
            }
            throw new IllegalArgumentException("Could not find enum value of " + raw.getName() + " for value \"" + o + "\"");
        }
        if (raw == Date.class || raw == DocumentReference.class) {
            return o;
        }
        if (List.class.isAssignableFrom(raw) || raw == Collection.class || raw == Iterable.class) {
            if (!(o instanceof List)) throw mismatch(o, raw);
            Type element = typeArgument(type, 0);
            List<Object> out = new ArrayList<>();
            for (Object e : (List<Object>) o) {
                out.add(deserialize(e, element, null));
            }
            if (raw.isInstance(out)) return out;
            List target = (List) instantiate(raw);
            target.addAll(out);
            return target;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(o instanceof Map)) throw mismatch(o, raw);
            Type valueType = typeArgument(type, 1);
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                out.put(e.getKey(), deserialize(e.getValue(), valueType, null));
            }
            if (raw.isInstance(out)) return out;
            Map target = (Map) instantiate(raw);
            target.putAll(out);
            return target;
        }
        if (!(o instanceof Map)) throw mismatch(o, raw);
        Bean bean = bean(raw);
        Object target = instantiate(raw);
        // Firestore logs a warning for each stored property that the class has no setter or field
        // for, unless the class carries @IgnoreExtraProperties; this stub drops such properties
        // with no warning and never reads that annotation.
        for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
            String name = e.getKey();
            if (name.equals(bean.documentIdProperty)) continue;
            Method setter = bean.setters.get(name);
            if (setter != null) {
                Object value = deserialize(e.getValue(), setter.getGenericParameterTypes()[0], null);
                if (value != null || !setter.getParameterTypes()[0].isPrimitive()) invoke(setter, target, value);
                continue;
            }
            Field field = bean.fields.get(name);
            if (field != null) {
                Object value = deserialize(e.getValue(), field.getGenericType(), null);
                if (value != null || !field.getType().isPrimitive()) set(field, target, value);
            }
            // Other stored properties have no place in the class and are left out, as Firestore does.
        }
        if (documentId != null && bean.documentIdProperty != null) {
            Method setter = bean.setters.get(bean.documentIdProperty);
            if (setter != null) {
                invoke(setter, target, documentId);
            } else if (bean.fields.containsKey(bean.documentIdProperty)) {
                set(bean.fields.get(bean.documentIdProperty), target, documentId);
            }
        }
        return target;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > index) return args[index];
        }
        return Object.class;
    }

    private static IllegalArgumentException mismatch(Object o, Class<?> target) {
        return new IllegalArgumentException("Failed to convert value of type " + o.getClass().getName()
                + " to " + target.getName());
    }

    private static String enumName(Enum<?> constant) {
        try {
            Field f = constant.getDeclaringClass().getField(constant.name());
            PropertyName name = f.getAnnotation(PropertyName.class);
            if (name != null) return name.value();
        } catch (NoSuchFieldException ignored) {
        }
        return constant.name();
    }

    private static Object instantiate(Class<?> raw) {
        try {
            Constructor<?> c = raw.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + raw.getName()
                    + " does not define a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object invoke(Method m, Object target, Object... args) {
        try {
            return m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object target, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- class properties

    private static final class Bean {
        final Map<String, Method> getters = new LinkedHashMap<>();
        final Map<String, Method> setters = new HashMap<>();
        final Map<String, Field> publicFields = new LinkedHashMap<>();
        /** Fields a stored property may be written to: public ones, and others of a property known by its getter. */
        final Map<String, Field> fields = new HashMap<>();
        String documentIdProperty;
    }

    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private static Bean bean(Class<?> c) {
        Bean b = BEANS.get(c);
        if (b == null) {
            b = inspect(c);
            BEANS.put(c, b);
        }
        return b;
    }

    private static Bean inspect(Class<?> c) {
        Bean b = new Bean();
        for (Method m : c.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic()
                    || m.getDeclaringClass() == Object.class || m.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            String n = m.getName();
            boolean getter = m.getParameterCount() == 0 && m.getReturnType() != void.class
                    && ((n.startsWith("get") && n.length() > 3) || (n.startsWith("is") && n.length() > 2));
            boolean setter = m.getParameterCount() == 1 && n.startsWith("set") && n.length() > 3;
            if (!getter && !setter) continue;
            String property = propertyName(m);
            if (m.isAnnotationPresent(DocumentId.class)) {
                b.documentIdProperty = property;
                if (setter) b.setters.put(property, m);
                continue;
            }
            if (getter) b.getters.put(property, m);
            else b.setters.put(property, m);
        }
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                PropertyName pn = f.getAnnotation(PropertyName.class);
                String property = pn != null ? pn.value() : f.getName();
                if (f.isAnnotationPresent(Exclude.class)) {
                    b.getters.remove(property);
                    b.setters.remove(property);
                    continue;
                }
                if (f.isAnnotationPresent(DocumentId.class)) {
                    b.documentIdProperty = property;
                    b.getters.remove(property);
                    f.setAccessible(true);
                    b.fields.put(property, f);
                    continue;
                }
                if (Modifier.isPublic(mod)) {
                    b.publicFields.put(property, f);
                    b.fields.put(property, f);
                } else if (b.getters.containsKey(property) && !b.setters.containsKey(property)
                        && !b.fields.containsKey(property)) {
                    f.setAccessible(true);
                    b.fields.put(property, f);
                }
            }
        }
        if (b.documentIdProperty != null) {
            b.getters.remove(b.documentIdProperty);
            b.publicFields.remove(b.documentIdProperty);
        }
        return b;
    }

    private static String propertyName(Method m) {
        PropertyName pn = m.getAnnotation(PropertyName.class);
        if (pn != null) return pn.value();
        String n = m.getName();
        String rest = n.startsWith("is") ? n.substring(2) : n.substring(3);
        char[] chars = rest.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }
}
