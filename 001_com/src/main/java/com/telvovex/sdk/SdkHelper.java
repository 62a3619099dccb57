/*
 * Static helpers that turn JSON into beans and beans into JSON through reflected getters and
 * setters, sign and verify text with RSA keys that SignatureCodec decodes, and build localized
 * money, duration and form-error text from Android resources. A second group backs an expression
 * evaluator: it picks a token reader from the first input character, checks a function call
 * against a reflected method, and invokes that method with arguments stored last-to-first. The
 * bean readers and writers follow the superclass chain, and both give up quietly on any field they
 * cannot handle. The only instance state is the platform and pay context passed to the
 * constructor, which loadInitDetail uses to start payment initialization.
 */
package com.telvovex.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.config.message.ErrorMessages;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.payment.channel.util.codec.SignatureCodec;
import com.telvovex.sdk.utils.AppUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.a.a.b.b;
import org.a.a.b.d;
import org.a.a.c.a.g;
import org.a.a.c.a.h;
import org.a.a.f;
import org.json.JSONArray;
import org.json.JSONObject;

public class SdkHelper {
    /**
     * Pay context whose init call receives the app info and the callback chain once the device is
     * online; set only by the constructor.
     */
    NoxPayContext payManager;
    /**
     * Platform whose status loadInitDetail updates, and which is wrapped together with the pay
     * context for the init callback.
     */
    ConcreteNoxSDKPlatform platform;

    SdkHelper(ConcreteNoxSDKPlatform platform, NoxPayContext payManager) {
        this.platform = platform;
        this.payManager = payManager;
    }

    /**
     * Returns a List of beans when the trimmed text starts with '[' and a single bean otherwise,
     * so callers must check the result type. Items that jsonToBean cannot build become null
     * entries instead of aborting the list, while malformed JSON throws from the JSONArray or
     * JSONObject constructor.
     */
    public static Object fromJson(String json, Class<?> beanClass) throws Exception {
        Object result;
        if(json == null) {
            result = null;
        } else {
            // Trimming first lets input with leading whitespace, such as "  [ {...} ]", still take
            // the array branch.
            json = json.trim();
            if(json.startsWith("[")) {
                JSONArray array = new JSONArray(json);
                ArrayList list = new ArrayList();

                for(int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    Object bean = jsonToBean(item, beanClass);
                    list.add(bean);
                }

                result = list;
            } else {
                JSONObject object = new JSONObject(json);
                result = jsonToBean(object, beanClass);
            }
        }

        return result;
    }

    /**
     * Builds a variable map from the collection and evaluates with no context object. A null
     * collection throws NullPointerException at size(), while an empty one gives an empty map.
     */
    public static Object invokeWithArgs(String expression, Collection<d> variables) {
        org.a.a.c_2 variableMap = new org.a.a.c_2();
        if(variables.size() > 0) {
            for(d variable : variables) {
                // Each variable is stored under the key its o() method returns.
                variableMap.put(variable.o(), variable);
            }
        }

        return evaluateExpression(expression, variableMap, null);
    }

    /**
     * A null expression returns null without touching the evaluator, and a null variable map is
     * replaced by an empty one so evaluation still runs.
     */
    public static Object evaluateExpression(String expression, org.a.a.c_2 variables, org.a.a.b_2 context) {
        Object result;
        if(expression == null) {
            result = null;
        } else {
            if(variables == null) {
                variables = new org.a.a.c_2();
            }

            org.a.a.d_2 evaluator = new org.a.a.d_2(variables);

            try {
                result = evaluator.b(evaluator.a(org.a.a.d_2.a(expression))).m();
            } catch (f e) {
                e.printStackTrace();
                // Both checked failures are rethrown unchecked after their stack trace is printed,
                // with the expression text in the message so the failing input can be found.
                throw new RuntimeException("" + expression + "");
            } catch (ParseException e) {
                e.printStackTrace();
                throw new RuntimeException("" + expression + "");
            }
        }

        return result;
    }

    // Fills the declared fields of the class and of its direct superclass
    private static Object jsonToBean(JSONObject object, Class<?> beanClass) {
        Object bean;
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the catch
            // below returns null.
            bean = beanClass.newInstance();
            Field[] fields = beanClass.getDeclaredFields();

            for(int i = 0; i < fields.length; ++i) {
                setFieldFromJson(beanClass, object, fields[i], bean);
            }

            // Only one superclass level is read here, so fields two or more levels up are never
            // set from JSON.
            Class<?> superclass = beanClass.getSuperclass();
            Field[] superFields = superclass.getDeclaredFields();

            for(int i = 0; i < superFields.length; ++i) {
                setFieldFromJson(superclass, object, superFields[i], bean);
            }
        } catch (Exception e) {
            // Any failure, including instantiation, yields null rather than a partly filled bean.
            bean = null;
        }

        return bean;
    }

    /**
     * Walks every interface and address in the order the enumeration gives and returns the first
     * one that is neither loopback nor link-local, which may be IPv4 or IPv6.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

            while(interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface)interfaces.nextElement();
                Enumeration addresses = networkInterface.getInetAddresses();

                while(addresses.hasMoreElements()) {
                    InetAddress address = (InetAddress)addresses.nextElement();
                    if(!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            ;
        } catch (Exception e) {
            ;
        }

        // Reached when no address qualifies or enumeration fails; both exceptions are swallowed.
        return null;
    }

    /**
     * Formats the amount in cents as a two-decimal value and inserts it into the cut-money string
     * resource; for example, 1999 becomes "19.99".
     */
    public static String getCutMoneyText(Resources resources, long cents) {
        String amount = formatCents(cents);
        return resources.getString(R.string.cut_money_of, amount);
    }

    /**
     * Returns a localized error message, or null when the number passes both checks. Empty or null
     * input is tested first and gets its own message.
     */
    public static String getTelError(Resources resources, String telephone) {
        String error;
        if(TextUtils.isEmpty(telephone)) {
            error = resources.getString(R.string.error_tel_null);
        } else if(!telephone.matches("")) {
            error = resources.getString(R.string.error_tel_illegal);
        } else {
            error = null;
        }

        return error;
    }

    /**
     * True only when an active network exists and reports itself connected; a missing active
     * network counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // Letters, digits and the underscore are the keys accepted in a user name field
    public static char[] getUserNameChars() {
        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_".toCharArray();
    }

    /**
     * Divides the cents by 100 at scale 2 and prints with exactly two decimals, for example 12345
     * gives "123.45" and -5 gives "-0.05". A null argument throws NullPointerException at
     * toString().
     */
    public static String formatCents(Long cents) {
        BigDecimal amount = new BigDecimal(cents.toString());
        BigDecimal divisor = new BigDecimal("100");
        DecimalFormat format = new DecimalFormat("0.00");
        // A long divided by 100 always fits exactly in two decimal places, so UNNECESSARY never
        // throws here.
        return format.format(amount.divide(divisor, 2, RoundingMode.UNNECESSARY));
    }

    /**
     * Serializes an ArrayList into a JSON array, one object per item, and any other bean into a
     * JSON object that includes inherited fields.
     */
    public static String beanToJson(Object bean) {
        String json;
        if(bean == null) {
            json = "";
        } else {
            Class beanClass = bean.getClass();
            // The test is on the exact class, so other List types such as LinkedList take the
            // object branch instead of becoming an array.
            if(beanClass == ArrayList.class) {
                JSONArray array = new JSONArray();
                ArrayList list = (ArrayList)bean;

                for(int i = 0; i < list.size(); ++i) {
                    Object item = list.get(i);
                    // Each item uses its own runtime class, so mixed item types in one list are
                    // each written with their own fields; a null item throws NullPointerException.
                    JSONObject itemObject = beanToJsonObject(null, item, item.getClass());
                    array.put(itemObject);
                }

                json = array.toString();
            } else {
                JSONObject emptyObject = new JSONObject();
                JSONObject object = beanToJsonObject(emptyObject, bean, beanClass);
                beanClass = beanClass.getSuperclass();
                if(beanClass != Object.class) {
                    beanToJsonObject(object, bean, beanClass);
                }

                json = object.toString();
            }
        }

        return json;
    }

    /**
     * Decodes the PKCS#8 private key with SignatureCodec, signs the UTF-8 bytes of the content and
     * returns the signature encoded the same way.
     */
    public static String signWithPrivateKey(String content, String privateKey) {
        String sign;
        try {
            byte[] keyBytes = SignatureCodec.decode((String)privateKey);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "");
            PrivateKey key = keyFactory.generatePrivate(keySpec);
            Signature signature = Signature.getInstance("");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            byte[] signed = signature.sign();
            sign = SignatureCodec.encode((byte[])signed);
        } catch (Exception e) {
            e.printStackTrace();
            sign = null;
        }

        return sign;
    }

    public static String formatTimestamp(Timestamp timestamp) {
        // A new formatter per call, because SimpleDateFormat keeps mutable state and is not safe
        // to share between threads; the default locale only affects digits, since the pattern is
        // numeric.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(Long.valueOf(timestamp.getTime()));
    }

    /**
     * Unlike beanToJson, every item is read through the given class rather than its runtime class,
     * so fields declared only in a subclass of itemClass are left out.
     */
    public static <T> String listToJson(List<T> list, Class<T> itemClass) {
        JSONArray array = new JSONArray();

        for(int i = 0; i < list.size(); ++i) {
            Object item = list.get(i);
            JSONObject itemObject = beanToJsonObject(null, item, itemClass);
            array.put(itemObject);
        }

        return array.toString();
    }

    /**
     * Checks a call to the named function at compile time: the argument count must equal the
     * reflected method's parameter count, and each argument's data type must fit its parameter. It
     * returns a value tagged with the data type of the method's return type.
     */
    public static b resolveMethodSignature(String name, int position, org.a.a.b.a[] args) throws f {
        if(name == null) {
            throw new IllegalArgumentException("");
        } else {
            try {
                // The method is looked up by name alone; a lookup failure becomes the error thrown
                // by the catches below, carrying the name and position.
                Method method = org.a.a.d.a.a(name);
                Class[] parameterTypes = method.getParameterTypes();
                if(args.length != parameterTypes.length) {
                    throw new f("" + name + "\"参数个数不匹配", name, position);
                } else {
                    Class argType;
                    // Walks the arguments from last to first; the comment below explains the index
                    // mapping.
                    for(int index = args.length - 1; index >= 0; --index) {
                        org.a.a.b.a arg = args[index];
                        if(org.a.a.b.a.a_2.DATATYPE_BOOLEAN == arg.a()) {
                            argType = Boolean.TYPE;
                        } else if(org.a.a.b.a.a_2.DATATYPE_DATE == arg.a()) {
                            argType = Date.class;
                        } else if(org.a.a.b.a.a_2.DATATYPE_DOUBLE == arg.a()) {
                            argType = Double.TYPE;
                        } else if(org.a.a.b.a.a_2.DATATYPE_FLOAT == arg.a()) {
                            argType = Float.TYPE;
                        } else if(org.a.a.b.a.a_2.DATATYPE_INT == arg.a()) {
                            argType = Integer.TYPE;
                        } else if(org.a.a.b.a.a_2.DATATYPE_LONG == arg.a()) {
                            argType = Long.TYPE;
                        } else if(org.a.a.b.a.a_2.DATATYPE_STRING == arg.a()) {
                            argType = String.class;
                        } else if(org.a.a.b.a.a_2.DATATYPE_LIST == arg.a()) {
                            argType = List.class;
                        } else if(org.a.a.b.a.a_2.DATATYPE_OBJECT == arg.a()) {
                            argType = Object.class;
                        } else {
                            if(org.a.a.b.a.a_2.DATATYPE_NULL != arg.a()) {
                                throw new RuntimeException("映射Java类型失败：无法识别的数据类型");
                            }

                            // An argument of DATATYPE_NULL maps to no Java type, and the type
                            // check below is skipped, so null fits any parameter.
                            argType = null;
                        }

                        boolean matches = false;
                        if(argType != null) {
                            // Arguments are stored in reverse order of the parameters
                            Class paramType = parameterTypes[parameterTypes.length - index - 1];
                            // Object parameters accept every argument type. Primitive parameters
                            // accept narrower numbers (double takes float, long and int; float
                            // takes long and int; long takes int), while boxed parameters accept
                            // only their own primitive, so an int argument fails against a Long
                            // parameter.
                            if(Object.class == paramType) {
                                matches = true;
                            } else if(paramType == argType) {
                                matches = true;
                            } else if(Double.TYPE == paramType) {
                                if(Float.TYPE == argType || Long.TYPE == argType || Integer.TYPE == argType) {
                                    matches = true;
                                }
                            } else if(Double.class == paramType) {
                                if(Double.TYPE == argType) {
                                    matches = true;
                                }
                            } else if(Float.TYPE == paramType) {
                                if(Long.TYPE == argType || Integer.TYPE == argType) {
                                    matches = true;
                                }
                            } else if(Float.class == paramType) {
                                if(Float.TYPE == argType) {
                                    matches = true;
                                }
                            } else if(Long.TYPE == paramType) {
                                if(Integer.TYPE == argType) {
                                    matches = true;
                                }
                            } else if(Long.class == paramType) {
                                if(Long.TYPE == argType) {
                                    matches = true;
                                }
                            } else if(Integer.class == paramType) {
                                if(Integer.TYPE == argType) {
                                    matches = true;
                                }
                            } else {
                                matches = false;
                            }

                            if(!matches) {
                                throw new f("" + name + "" + parameterTypes[index].getName() + "" + argType.getName(), name, position);
                            }
                        }
                    }

                    // The return type decides the data type of the result, and numeric and boolean
                    // kinds carry a zero or false value; for example, an Integer return gives
                    // DATATYPE_INT with 0.
                    Class returnType = method.getReturnType();
                    b signature;
                    if(Boolean.TYPE != returnType && Boolean.class != returnType) {
                        if(Date.class == returnType) {
                            signature = new b(org.a.a.b.a.a_2.DATATYPE_DATE, null);
                        } else if(Double.TYPE != returnType && Double.class != returnType) {
                            if(Float.TYPE != returnType && Float.class != returnType) {
                                if(Integer.TYPE != returnType && Integer.class != returnType) {
                                    if(Long.TYPE != returnType && Long.class != returnType) {
                                        if(String.class == returnType) {
                                            signature = new b(org.a.a.b.a.a_2.DATATYPE_STRING, null);
                                        } else if(List.class == returnType) {
                                            signature = new b(org.a.a.b.a.a_2.DATATYPE_LIST, null);
                                        } else if(Object.class == returnType) {
                                            signature = new b(org.a.a.b.a.a_2.DATATYPE_OBJECT, null);
                                        } else {
                                            // Void return types are tagged as objects; any other
                                            // unlisted return type, such as Map, fails with
                                            // IllegalStateException.
                                            if(Void.TYPE != returnType && Void.class != returnType) {
                                                throw new IllegalStateException("");
                                            }

                                            signature = new b(org.a.a.b.a.a_2.DATATYPE_OBJECT, null);
                                        }
                                    } else {
                                        signature = new b(org.a.a.b.a.a_2.DATATYPE_LONG, Long.valueOf(0L));
                                    }
                                } else {
                                    signature = new b(org.a.a.b.a.a_2.DATATYPE_INT, Integer.valueOf(0));
                                }
                            } else {
                                signature = new b(org.a.a.b.a.a_2.DATATYPE_FLOAT, Float.valueOf(0.0F));
                            }
                        } else {
                            signature = new b(org.a.a.b.a.a_2.DATATYPE_DOUBLE, Double.valueOf(0.0D));
                        }
                    } else {
                        signature = new b(org.a.a.b.a.a_2.DATATYPE_BOOLEAN, Boolean.valueOf(false));
                    }

                    return signature;
                }
            } catch (SecurityException e) {
                throw new f("" + name + "\"不存在或参数类型不匹配", name, position);
            } catch (NoSuchMethodException e) {
                throw new f("" + name + "\"不存在或参数类型不匹配", name, position);
            }
        }
    }

    /**
     * Runs the named function with already-evaluated arguments and wraps the Java result with the
     * data type that matches its runtime class. A null name or argument array throws
     * IllegalArgumentException before anything runs.
     */
    public static b invokeFunction(String name, int position, b[] args) throws f {
        if(name == null) {
            throw new IllegalArgumentException("");
        } else if(args == null) {
            throw new IllegalArgumentException("函数参数列表为空");
        } else {
            // Arguments whose n() is true are replaced in place, so the caller's array is changed
            // by this call.
            for(int i = 0; i < args.length; ++i) {
                if(args[i].n()) {
                    args[i] = ((org.a.a.b.c)args[i].b()).b();
                }
            }

            Object[] javaArgs;
            try {
                // A conversion failure is turned into an unchecked IllegalArgumentException that
                // names the function.
                javaArgs = toJavaArgs(name, args);
            } catch (f e) {
                throw new IllegalArgumentException("" + name + "\"运行时参数类型错误");
            }

            b value;
            try {
                // Called with arguments in the order toJavaArgs produces, which is the reverse of
                // the stored order.
                Object result = org.a.a.d.a.a(name, javaArgs);
                if(result instanceof Boolean) {
                    value = new b(org.a.a.b.a.a_2.DATATYPE_BOOLEAN, result);
                } else if(result instanceof Date) {
                    value = new b(org.a.a.b.a.a_2.DATATYPE_DATE, result);
                } else if(result instanceof Double) {
                    value = new b(org.a.a.b.a.a_2.DATATYPE_DOUBLE, result);
                } else if(result instanceof Float) {
                    value = new b(org.a.a.b.a.a_2.DATATYPE_FLOAT, result);
                } else if(result instanceof Integer) {
                    value = new b(org.a.a.b.a.a_2.DATATYPE_INT, result);
                } else if(result instanceof Long) {
                    value = new b(org.a.a.b.a.a_2.DATATYPE_LONG, result);
                } else if(result instanceof String) {
                    value = new b(org.a.a.b.a.a_2.DATATYPE_STRING, result);
                } else if(result instanceof List) {
                    value = new b(org.a.a.b.a.a_2.DATATYPE_LIST, result);
                } else {
                    value = new b(org.a.a.b.a.a_2.DATATYPE_OBJECT, result);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                throw new IllegalStateException("" + name + "\"不存在或参数类型不匹配");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                throw new IllegalStateException("" + name + "\"参数类型不匹配");
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalStateException("" + name + "" + e.getMessage());
            }

            return value;
        }
    }

    // Picks the token reader by peeking at the next character
    public static org.a.a.c.a.b createParser(org.a.a.c.c reader) throws IOException, org.a.a.c.d {
        // Mark, read and reset let one character be seen without consuming it, so the chosen
        // reader starts at that character.
        reader.mark(0);
        int next = reader.read();
        reader.reset();
        // End of input, where read returns -1, cannot start a token and is reported as an
        // exception.
        if(-1 == next) {
            throw new org.a.a.c.d("");
        } else {
            char first = (char)next;

            org.a.a.c.a.b parser;
            try {
                if(first == '"') {
                    parser = g.class.newInstance();
                } else if(first == '[') {
                    parser = org.a.a.c.a.a.class.newInstance();
                } else if(first == '$') {
                    parser = org.a.a.c.a.c.class.newInstance();
                } else if("(),".indexOf(first) >= 0) {
                    parser = org.a.a.c.a.f.class.newInstance();
                } else if("01234567890.".indexOf(first) >= 0) {
                    parser = org.a.a.c.a.d.class.newInstance();
                } else if(org.a.a.c.a.e.b(reader)) {
                    parser = org.a.a.c.a.e.class.newInstance();
                } else {
                    parser = h.class.newInstance();
                }
            } catch (Exception e) {
                throw new org.a.a.c.d(e);
            }

            return parser;
        }
    }

    /**
     * Writes each non-null field that has a public getter declared in this class into the object,
     * then repeats for each superclass up to Object. Passing null starts a new object, while
     * passing an existing one merges into it.
     */
    private static JSONObject beanToJsonObject(JSONObject object, Object bean, Class<?> beanClass) {
        if(object == null) {
            object = new JSONObject();
        }

        Field[] fields = beanClass.getDeclaredFields();
        int count = fields.length;

        for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            String name = field.getName();

            try {
                // The getter name comes from the field name with its first letter upper-cased, for
                // example field "orderId" gives "getOrderId". A field without such a declared
                // getter is skipped by the catch.
                String first = name.substring(0, 1);
                String upperFirst = first.toUpperCase();
                String rest = name.substring(1);
                String getterName = "get" + upperFirst + rest;
                Method getter = beanClass.getDeclaredMethod(getterName, new Class[0]);
                Object value = getter.invoke(bean);
                // Null values are left out entirely, so the key is absent rather than set to JSON
                // null.
                if(value != null) {
                    Class type = field.getType();
                    String typeName = type.getName();
                    // Wrapper and primitive types of String, number and boolean fields are stored
                    // as they are, while short and Short fields go in as Short values.
                    if(type != String.class && type != Integer.class && type != Long.class && type != Short.class && type != Double.class && type != Boolean.class && type != Float.class) {
                        if(!"int".equals(typeName) && !"long".equals(typeName) && !"float".equals(typeName) && !"short".equals(typeName) && !"double".equals(typeName) && !"boolean".equals(typeName)) {
                            // Timestamp and Date are written as epoch milliseconds, which matches
                            // what setFieldFromJson reads back with getLong.
                            if(type == Timestamp.class) {
                                object.put(name, ((Timestamp)value).getTime());
                            } else if(type == Date.class) {
                                object.put(name, ((Date)value).getTime());
                            } else {
                                // Any other field type is written as a nested object built from
                                // that field's declared type. A field whose type refers back to
                                // itself through non-null values recurses without end.
                                JSONObject nested = beanToJsonObject(null, value, type);
                                object.put(name, nested);
                            }
                        } else {
                            object.put(name, value);
                        }
                    } else {
                        object.put(name, value);
                    }
                }
            } catch (Exception e) {
                ;
            }
        }

        // Recursion stops at Object, so every class in the chain between adds its fields to the
        // same JSON object.
        beanClass = beanClass.getSuperclass();
        if(beanClass != Object.class) {
            beanToJsonObject(object, bean, beanClass);
        }

        return object;
    }

    /**
     * Sets one field from the key of the same name through a setter declared on the given class
     * that takes exactly the field's type. A missing key leaves the field alone, and any lookup,
     * conversion or invocation failure is swallowed, so bad values are skipped silently.
     */
    private static void setFieldFromJson(Class<?> beanClass, JSONObject object, Field field, Object bean) {
        String name = field.getName();
        if(object.has(name)) {
            String part = name.substring(0, 1);
            String upperFirst = part.toUpperCase();
            part = name.substring(1);
            // The setter name uses the field name with its first letter upper-cased.
            String setterName = "" + upperFirst + part;

            try {
                Class type = field.getType();
                String typeName = type.getName();
                // getDeclaredMethod only finds setters declared on this class, not inherited ones,
                // and the parameter type must equal the field type exactly.
                Method setter = beanClass.getDeclaredMethod(setterName, new Class[]{type});
                if(type == String.class) {
                    part = object.getString(name);
                    setter.invoke(bean, new Object[]{part});
                } else if(type == Integer.class || "int".equals(typeName)) {
                    int intValue = object.getInt(name);
                    setter.invoke(bean, new Object[]{Integer.valueOf(intValue)});
                } else if(type == Long.class || "long".equals(typeName)) {
                    long longValue = object.getLong(name);
                    setter.invoke(bean, new Object[]{Long.valueOf(longValue)});
                } else if(type == Float.class || "float".equals(typeName)) {
                    // Float and short are read as text and parsed, so both "1.5" and 1.5 in JSON
                    // work, but text that is not a number throws NumberFormatException, which the
                    // catch below swallows.
                    part = object.getString(name);
                    setter.invoke(bean, new Object[]{Float.valueOf(part)});
                } else if(type == Short.class || "short".equals(typeName)) {
                    part = object.getString(name);
                    setter.invoke(bean, new Object[]{Short.valueOf(part)});
                } else if(type == Double.class || "double".equals(typeName)) {
                    double doubleValue = object.getDouble(name);
                    setter.invoke(bean, new Object[]{Double.valueOf(doubleValue)});
                } else if(type == Boolean.class || "boolean".equals(typeName)) {
                    boolean booleanValue = object.getBoolean(name);
                    setter.invoke(bean, new Object[]{Boolean.valueOf(booleanValue)});
                } else if(type == Timestamp.class) {
                    long time = object.getLong(name);
                    Timestamp timestamp = new Timestamp(time);
                    setter.invoke(bean, new Object[]{timestamp});
                } else if(type == Date.class) {
                    long time = object.getLong(name);
                    Date date = new Date(time);
                    setter.invoke(bean, new Object[]{date});
                } else {
                    JSONObject nested = object.getJSONObject(name);
                    Object nestedBean = jsonToBean(nested, type);
                    setter.invoke(bean, new Object[]{nestedBean});
                }
            } catch (Exception e) {
                ;
            }
        }

    }

    /**
     * A null or empty number both count as having no telephone.
     */
    public static boolean hasTelephone(KSUserEntity user) {
        return user.getTelephone() != null && user.getTelephone().length() != 0;
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * Decodes the X.509 public key and the signature with SignatureCodec and checks the signature
     * against the UTF-8 bytes of the content. Any failure, including a malformed key or signature,
     * returns false.
     */
    public static boolean verifySign(String content, String sign, String publicKey) {
        boolean verified;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "");
            byte[] keyBytes = SignatureCodec.decode((String)publicKey);
            PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature signature = Signature.getInstance("");
            signature.initVerify(key);
            signature.update(content.getBytes("utf-8"));
            // Content, signature and result are all written to the log on every call.
            Logger.info("Result", "content :   " + content);
            Logger.info("Result", "sign:   " + sign);
            verified = signature.verify(SignatureCodec.decode((String)sign));
            Logger.info("Result", "bverify = " + verified);
        } catch (Exception e) {
            e.printStackTrace();
            verified = false;
        }

        return verified;
    }

    /**
     * Converts the arguments to Java objects in reverse, so with three arguments args[2] becomes
     * element 0 and args[0] becomes element 2. This undoes the last-to-first storage that
     * resolveMethodSignature also assumes.
     */
    private static Object[] toJavaArgs(String name, b[] args) throws f {
        if(args == null) {
            return new Object[0];
        } else {
            Object[] javaArgs = new Object[args.length];

            int i;
            for(i = args.length - 1; i >= 0; --i) {
                try {
                    // A value that cannot be converted aborts the whole conversion; invokeFunction
                    // turns the error into IllegalArgumentException.
                    javaArgs[args.length - 1 - i] = args[i].m();
                } catch (ParseException e) {
                    throw new f("" + name + "\"参数转化Java对象错误");
                }
            }

            return javaArgs;
        }
    }

    /**
     * Element 0 of the fresh stack trace is this method, so element 1 is the method that called
     * it.
     */
    public static String getCallerMethodName() {
        Throwable throwable = new Throwable();
        throwable.fillInStackTrace();
        return throwable.getStackTrace()[1].getMethodName();
    }

    /**
     * Same formatting as getCutMoneyText, for example 500 becomes "5.00", placed in the total
     * string resource.
     */
    public static String getTotalOfText(Resources resources, long cents) {
        String amount = formatCents(cents);
        return resources.getString(R.string.a_total_of, amount);
    }

    /**
     * Returns a localized error for an empty code first, then for a code that fails the pattern
     * check, and null when the code passes.
     */
    public static String getCodeError(Resources resources, String code) {
        String error;
        if(TextUtils.isEmpty(code)) {
            error = resources.getString(R.string.error_code_null);
        } else if(!code.matches("")) {
            error = resources.getString(R.string.error_code_illegal);
        } else {
            error = null;
        }

        return error;
    }

    /**
     * Unboxing throws NullPointerException if the user has no type set.
     */
    public static boolean isSpecialUserType(KSUserEntity user) {
        return user.getUserType().intValue() == 14;
    }

    public static boolean hasText(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * Builds text from days, hours, minutes and seconds, each followed by its unit string. For
     * example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, and 86405 gives 1 day, 0 hours,
     * 0 minutes and 5 seconds, because a zero unit is still shown once a larger unit is present.
     */
    public static String formatDuration(Resources resources, long totalSeconds) {
        String text;
        // Zero and negative durations show only the seconds unit string, with no number in front
        // of it.
        if(totalSeconds <= 0L) {
            text = "" + resources.getString(R.string.seconds);
        } else {
            // Each unit is the remainder after the larger units, so 90061 splits into 1 day, 1
            // hour, 1 minute and 1 second.
            long days = totalSeconds / 86400L;
            long hours = totalSeconds % 86400L / 3600L;
            long minutes = totalSeconds % 3600L / 60L;
            long seconds = totalSeconds % 60L;
            StringBuilder builder = new StringBuilder();
            // Leading zero units are skipped, seconds are always shown
            builder.append(days > 0L ? days + resources.getString(R.string.days) : "");
            builder.append(hours <= 0L && days <= 0L ? "" : hours + resources.getString(R.string.hours));
            builder.append(minutes <= 0L && hours <= 0L && days <= 0L ? "" : minutes + resources.getString(R.string.minutes));
            builder.append(seconds).append(resources.getString(R.string.seconds));
            text = builder.toString();
        }

        return text;
    }

    /**
     * Length is checked first against inclusive bounds from integer resources, so empty or null
     * names get the length error. A name of the right length that is all digits gets its own
     * message before the general pattern check runs.
     */
    public static String getUserNameError(Resources resources, String userName) {
        String error;
        int minLength = resources.getInteger(R.integer.user_name_len_min);
        int maxLength = resources.getInteger(R.integer.user_name_len_max);
        if(!TextUtils.isEmpty(userName) && userName.length() >= minLength && userName.length() <= maxLength) {
            if(userName.matches("[0-9]*")) {
                error = resources.getString(R.string.error_user_name_comb2);
            } else if(!userName.matches("")) {
                error = resources.getString(R.string.error_user_name_comb);
            } else {
                error = null;
            }
        } else {
            error = resources.getString(R.string.error_user_name_len);
        }

        return error;
    }

    /**
     * Null or empty passwords get their own message; otherwise only the length is checked, against
     * inclusive bounds read from integer resources.
     */
    public static String getPasswordError(Resources resources, String password) {
        String error;
        if(TextUtils.isEmpty(password)) {
            error = resources.getString(R.string.error_password_null);
        } else {
            int length = password.length();
            int minLength = resources.getInteger(R.integer.pass_len_min);
            int maxLength = resources.getInteger(R.integer.pass_len_max);
            if(length >= minLength && length <= maxLength) {
                error = null;
            } else {
                error = resources.getString(R.string.error_password_len);
            }
        }

        return error;
    }

    /**
     * Starts SDK initialization. Offline, the callback is called at once on the calling thread
     * with an error result; online, the result comes later through the InitCallback chain handed
     * to the pay context.
     */
    final void loadInitDetail(Context context, ConfigCallback callback) {
        Logger.debug("", "start initDetail");
        KSAppEntity appInfo = AppUtils.getAppInfo(context);
        // Status is set before the connectivity check, so it holds this value while init is in
        // progress and is replaced when the device is offline.
        this.platform.setStatus(1004);
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnected();
        // Offline, the status and the result code use the same value, and the result message comes
        // from ErrorMessages for that code.
        if(!connected) {
            this.platform.setStatus(1001);
            ApiResult<NoxConfigEntity> result = new ApiResult<>();
            result.setCode(1001);
            String message = ErrorMessages.getMessage(1001);
            result.setMessage(message);
            callback.finish(result);
        } else {
            // The wrapper gives the callback access to the platform and pay context, and
            // InitCallback passes the outcome on to the caller's callback.
            InitCallback initCallback = new InitCallback(new NoxSDKWrapper(this.platform, this.payManager), callback);
            this.payManager.init(appInfo, initCallback);
        }
    }
}
