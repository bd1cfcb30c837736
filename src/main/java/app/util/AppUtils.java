/*
 * Static helpers for an Android app, several of which keep process-wide state in static fields:
 * the chosen UI language (persisted through UserPrefs), one progress dialog tied to the context
 * that opened it, one reused Toast, click timestamps, and cached reflection handles for tracing.
 * The Parcel helpers share one field layout: a header int whose low 16 bits carry the field index
 * and whose high 16 bits carry the byte size, or 0xffff followed by a separate size int. Writers
 * emit a placeholder size and patch it afterwards; readers read the size, parse, then jump to the
 * field's end. String arithmetic runs through BigDecimal, treating non-numeric input as zero.
 */
package app.util;

import androidx.recyclerview.widget.OrientationHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import common.image.load.header.StreamReader;
import common.image.load.header.ArrayPoolStreamReader;
import common.image.load.header.ImageTypeParser;
import common.image.load.header.OrientationParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.net.api.DismissListener;
import app.net.api.ProgressDialog;
import app.cache.UserPrefs;
import app.cache.ToastRunnable;
import parcel.error.ParcelException;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Trace;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Property;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bririno.brinovan.R;
import com.bririno.brinovan.app.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds only static members, so every field below is shared by all callers in the process.
 */
public final class AppUtils {


    /**
     * Returns the same context it was given after changing its resources. A stored language wins;
     * otherwise the app context's first locale decides: "en" is stored and applied, and any other
     * or blank language becomes "pt". Because the choice is saved to UserPrefs, later calls take
     * the first branch. Example: a device set to "fr" stores and applies "pt".
     */
    public static Context wrapLocale(Context base) {
        if (!AppUtils.isBlank(UserPrefs.getLanguage())) {
            AppUtils.setLocale(base, UserPrefs.getLanguage());
            return base;
        } else {
            String language;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Configuration.getLocales exists only from API 24, so older levels read the
                // single locale field.
                language = MyApplication.appContext.getResources().getConfiguration().getLocales().get(0).getLanguage();
            } else {
                language = MyApplication.appContext.getResources().getConfiguration().locale.getLanguage();
            }
            if (!AppUtils.isBlank(language)) {
                if (AppUtils.stringEquals(language, "en")) {
                    UserPrefs.setLanguage("en");
                    AppUtils.setLocale(base, "en");
                    return base;
                } else {
                    UserPrefs.setLanguage("pt");
                    AppUtils.setLocale(base, "pt");
                    return base;
                }
            } else {
                UserPrefs.setLanguage("pt");
                AppUtils.setLocale(base, "pt");
                return base;
            }
        }
    }

    /**
     * Created lazily by formatDecimal and then reused by every later call.
     */
    public static DecimalFormat decimalFormat;

    /**
     * Blank or unparseable input becomes 0 through parseDoubleSafe, giving "0". The pattern keeps
     * at most five fraction digits and drops trailing zeros: "3.1400" gives "3.14", "5.0" gives
     * "5", and "2.1234567" rounds to "2.12346".
     */
    public static String formatDecimal(String value) {
        String result;
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("#.#####");
        }
        result = decimalFormat.format(parseDoubleSafe(value));
        return result;
    }

    public static void throwIfOnMainThread(String message) {
        // A thread with no looper has a null myLooper, so it passes this check.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static boolean stringEquals(String str1, String str2) {
        // The reference test covers two nulls; a null against a non-null string gives false.
        return (str1 == str2) || (str1 == null ? str2 == null : str1.equals(str2));
    }

    /**
     * Context the current progressDialog belongs to; showDialog compares against it to decide
     * between reuse and replacement.
     */
    public static Context dialogContext;
    public static ProgressDialog progressDialog;

    /**
     * Synchronized on the class together with dismissDialog. A call with the same context as the
     * live dialog only updates a non-empty message and returns, so repeated calls never stack
     * dialogs and the cancelable flag is not reapplied. A new context dismisses the old dialog if
     * it is showing and builds a fresh one. Exceptions are printed, not rethrown.
     */
    public synchronized static void showDialog(String msg, Context context, boolean cancelable) {
        try {
            if (dialogContext == context) {
                if (progressDialog != null && !TextUtils.isEmpty(msg) && progressDialog.messageView != null) {
                    progressDialog.messageView.setText(msg);
                }
                return;
            }
            if (dialogContext != null && progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // The context is recorded before the dialog is built, so if construction or show
            // fails, a later call with this context still takes the early-return branch.
            dialogContext = context;
            progressDialog = new ProgressDialog(dialogContext, R.style.sp_simple_dialog);
            progressDialog.setOnDismissListener(new DismissListener());
            progressDialog.canDismiss = cancelable;
            if (!TextUtils.isEmpty(msg) && progressDialog.messageView != null) {
                progressDialog.messageView.setText(msg);
            }
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing both fields lets the next showDialog build a fresh dialog for any context,
     * including the one just used.
     */
    public synchronized static void dismissDialog() {
        try {
            if (dialogContext != null) dialogContext = null;
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            if (progressDialog != null) progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Toast is reused, so a new message replaces the visible text instead of queueing behind
     * it.
     */
    public static Toast toast;

    /**
     * Null or empty text is ignored. On the main thread the shared Toast is created or updated and
     * shown; on any other thread the text is posted to the main looper inside a ToastRunnable.
     */
    public static void showToast(String text) {
        if (TextUtils.isEmpty(text)) return;
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (toast == null) {
                    toast = Toast.makeText(MyApplication.appContext, text, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(text);
                }
                toast.show();
            } else {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While no reflective handle is cached, tries the public Trace.isEnabled; on platforms lacking
     * it, the linkage error falls through to reflection. That path reads TRACE_TAG_APP and the
     * isTagEnabled(long) method once, caches both, and invokes them. Once the method is cached,
     * the direct call is skipped. Errors raised inside the invoked method are rethrown (runtime
     * ones unwrapped, checked ones wrapped); lookup failures are logged and yield false.
     */
    @SuppressLint("NewApi")
    public static boolean isTraceEnabled() {

        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError ignore) {
            // Fall back to the reflective check below.
        }

        boolean retVal = false;
        try {
            if (isTagEnabledMethod == null) {
                Class traceClass = Trace.class;
                traceTag = traceClass.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = traceClass.getMethod("isTagEnabled", Long.TYPE);
            }
            retVal = (Boolean) isTagEnabledMethod.invoke(null, traceTag);
        } catch (Exception e) {
            if (e instanceof InvocationTargetException) {
                Throwable targetException = e.getCause();
                if (targetException instanceof RuntimeException) {
                    throw (RuntimeException) targetException;
                }
                // Unexpected checked exception; wrap and re-throw.
                throw new RuntimeException(targetException);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
        }
        return retVal;
    }

    /**
     * Filled on the first reflective lookup; being non-null also stops isTraceEnabled from trying
     * Trace.isEnabled again.
     */
    public static Method isTagEnabledMethod;
    public static long traceTag;

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static boolean objectEquals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    public static boolean isBlank(CharSequence cs) {
        // True for null, empty, whitespace-only text, or text equal to the literal "null". The
        // last test uses equals on the CharSequence, so it matches only a String: a StringBuilder
        // holding "null" is not blank, and "NULL" is not blank either.
        return (cs == null || cs.length() == 0) || cs.equals("") || cs.toString().trim().equals("") || cs.equals("null");
    }

    /**
     * Shared by both throttle methods, so a call to one counts as a click for the other. It starts
     * at 0, so the first call always returns true.
     */
    public static long lastClickTime;
    public static long previousClickTime;

    // True when more than 500 ms have passed since the previous call.
    public static boolean notClickedWithin500ms() {
        // The time is recorded on every call, even one that returns false, so taps kept under 500
        // ms apart keep returning false.
        previousClickTime = lastClickTime;
        lastClickTime = System.currentTimeMillis();
        return lastClickTime - previousClickTime > 500;
    }

    // True when more than 200 ms have passed since the previous call.
    public static boolean notClickedWithin200ms() {
        // Same rolling timestamp as the 500 ms check, with a 200 ms gap.
        previousClickTime = lastClickTime;
        lastClickTime = System.currentTimeMillis();
        return lastClickTime - previousClickTime > 200;
    }

    /**
     * Accepts plain decimal text: digits, at most one '.', a '-' only at index 0, a '.' never at
     * index 0, and at least one digit. Examples: "-1.5" and "12." are true; ".5", "1-2", "-",
     * "1.2.3" and "1e3" are false. Blank input, including "null", is false.
     */
    public static boolean isNumeric(String str) {

        if (isBlank(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if ((!Character.isDigit(str.charAt(i))) && !stringEquals("-", String.valueOf(str.charAt(i))) &&
                    !stringEquals(".", String.valueOf(str.charAt(i)))) {
                return false;
            }
            if (stringEquals("-", String.valueOf(str.charAt(i))) && i != 0) {
                return false;
            }
            if (stringEquals(".", String.valueOf(str.charAt(i))) && i == 0) {
                return false;
            }
        }
        // Dots are counted in a second pass; the first loop only checks each character's kind and
        // position.
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (stringEquals(".", String.valueOf(str.charAt(i)))) {
                count += 1;
            }
        }

        // The digit test rejects inputs made only of signs and dots, such as "-." or "-".
        if (count > 1 || !str.matches(".*\\d.*")) {
            return false;
        }
        return true;
    }

    public static boolean isPhoneNumber(String phone) {
        // Requires exactly 10 or 11 characters, all ASCII digits, since Java's \d has no Unicode
        // flag here. The pattern is compiled anew on each call, and a null phone throws.
        Pattern p = Pattern.compile("^\\d{10,11}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * Hashes the UTF-8 bytes and prints each of the 16 digest bytes as two lowercase hex digits,
     * giving 32 characters. A null src throws NullPointerException.
     */
    public static String md5Hex(String src) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(src.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(b.length * 2);
            for (int i = 0; i < b.length; i++) {
                int v = b[i] & 0xff;
                // Integer.toHexString drops leading zeros, so a byte of 0x0a would print "a"
                // without this pad and shorten the result.
                if (v < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("MD5 should not be supported!", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 should not be supported!", e);
        }
    }

    /**
     * Returns null when the key is not 16 chars long or when any step throws. The length check
     * counts chars, but the key is turned into UTF-8 bytes, so a 16-char key with non-ASCII chars
     * yields a different byte length that AES may reject (caught, giving null). The output is
     * Base64 with Android's DEFAULT flag, which adds line breaks, including a trailing newline.
     */
    public static String aesEncrypt(String value, String key) {

        try {
            if (key.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }

            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(value.getBytes("utf-8"));
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * A size of 0 in the header means the writer declared null. Otherwise the array is built and
     * the position is forced to start + length, so the caller lands at the field's end whatever
     * the creator consumed.
     */
    public static <T> T[] readTypedArray(Parcel in, int size, Parcelable.Creator<T> c) {
        int length = readHeaderSize(in, size);
        int start = in.dataPosition();
        if (length == 0) {
            return null;
        }
        T[] list = in.createTypedArray(c);
        in.setDataPosition(start + length);
        return list;
    }

    public static boolean readBoolean(Parcel in, int size) {
        // A boolean field must declare exactly 4 bytes; any non-zero int reads as true.
        checkHeaderSize(in, size, 4);
        return in.readInt() != 0;
    }

    public static long readLong(Parcel in, int size) {
        // A long field must declare exactly 8 bytes.
        checkHeaderSize(in, size, 8);
        return in.readLong();
    }

    /**
     * A null value with nullable set writes a header of size 0, which readString turns back into
     * null; with nullable unset, nothing at all is written, so the field is absent.
     */
    public static void writeString(Parcel out, int header, String value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeHeaderWithSize(out, header, 0);
            }
            return;
        }
        // writeHeader leaves a size placeholder that finishWrite fills with the string's byte
        // length.
        int start = writeHeader(out, header);
        out.writeString(value);
        finishWrite(out, start);
    }

    /**
     * Same size-then-jump pattern as readTypedArray: 0 gives null, otherwise the read ends exactly
     * at start + length.
     */
    public static String readString(Parcel in, int size) {
        int length = readHeaderSize(in, size);
        int start = in.dataPosition();
        if (length == 0) {
            return null;
        }
        String str = in.readString();
        in.setDataPosition(start + length);
        return str;
    }

    /**
     * Null handling matches writeString, using willDeclareNull to choose between a zero-size
     * header and no field at all.
     */
    public static void writeParcelable(Parcel out, int header, Parcelable value,
                                       int flags, boolean willDeclareNull) {
        if (value == null) {
            if (willDeclareNull) {
                writeHeaderWithSize(out, header, 0);
            }
            return;
        }
        int start = writeHeader(out, header);
        value.writeToParcel(out, flags);
        finishWrite(out, start);
    }

    public static void checkHeaderSize(Parcel in, int header, int size) {
        // Example: readInt passes size 4; a header declaring 8 throws with the message "Expected
        // size 4 got 8 (0x8)".
        int sizeRead = readHeaderSize(in, header);
        if (sizeRead != size) {
            throw new ParcelException("Expected size " + size + " got " + sizeRead
                    + " (0x" + Integer.toHexString(sizeRead) + ")", in);
        }
    }

    /**
     * Layout inside the field: element count, then per element an int followed by its bytes. A
     * null element writes only 0. A non-null element first writes 1 as a placeholder, then the
     * code jumps back and overwrites it with the element's byte length before returning to the
     * element's end.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel out, int header, T[] value,
                                                                   int flags, boolean willDeclareNull) {
        if (value == null) {
            if (willDeclareNull) {
                writeHeaderWithSize(out, header, 0);
            }
            return;
        }
        int start = writeHeader(out, header);
        int length = value.length;
        out.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable parcelable = value[i];
            if (parcelable == null) {
                out.writeInt(0);
            } else {
                int elementHeadPos = out.dataPosition();
                out.writeInt(1);
                int elementStartPos = out.dataPosition();
                parcelable.writeToParcel(out, flags);
                int elementEndPos = out.dataPosition();
                out.setDataPosition(elementHeadPos);
                out.writeInt(elementEndPos - elementStartPos);
                out.setDataPosition(elementEndPos);
            }
        }
        finishWrite(out, start);
    }

    /**
     * Same zero-means-null and jump-to-end handling as the other readers.
     */
    public static IBinder readStrongBinder(Parcel in, int size) {
        int length = readHeaderSize(in, size);
        int start = in.dataPosition();
        if (length == 0) {
            return null;
        }
        IBinder binder = in.readStrongBinder();
        in.setDataPosition(start + length);
        return binder;
    }

    // The size sits in the high 16 bits, unless they are all set; then it follows as a separate int.
    public static int readHeaderSize(Parcel in, int index) {
        if ((index & 0xffff0000) != 0xffff0000) {
            // Example: header 0x00080005 gives size 8; header 0xffff0005 takes the next int from
            // the parcel as the size.
            return (index >> 16) & 0xffff;
        } else {
            return in.readInt();
        }
    }

    /**
     * Always uses the extended form: the index with all high bits set, then a 0 placeholder. The
     * returned position, just past the placeholder, is what finishWrite needs.
     */
    public static int writeHeader(Parcel out, int index) {
        out.writeInt(index | 0xffff0000);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static int readInt(Parcel in, int size) {
        // An int field must declare exactly 4 bytes.
        checkHeaderSize(in, size, 4);
        return in.readInt();
    }

    /**
     * The sum is exact in BigDecimal before conversion: "0.1" plus "0.2" gives 0.3, whereas adding
     * the doubles directly gives 0.30000000000000004. Text that isNumeric rejects counts as 0.
     */
    public static double addDecimal(String a, String b) {
        if (!isNumeric(a)) a = "0";
        if (!isNumeric(b)) b = "0";
        BigDecimal al = new BigDecimal(a);
        BigDecimal bl = new BigDecimal(b);
        return al.add(bl).doubleValue();
    }

    /**
     * Same sum, rendered by Double.toString: "1" plus "2" gives "3.0", and results of 10^7 or
     * more, or below 10^-3, come out in exponent form such as "1.0E7".
     */
    public static String addToString(String a, String b) {
        if (!isNumeric(a)) a = "0";
        if (!isNumeric(b)) b = "0";
        BigDecimal al = new BigDecimal(a);
        BigDecimal bl = new BigDecimal(b);
        return Double.toString(al.add(bl).doubleValue());
    }

    /**
     * Non-numeric operands count as 0, so "1" minus "abc" is 1.0.
     */
    public static double subtractDecimal(String a, String b) {
        if (!isNumeric(a)) a = "0";
        if (!isNumeric(b)) b = "0";
        BigDecimal al = new BigDecimal(a);
        BigDecimal bl = new BigDecimal(b);
        return al.subtract(bl).doubleValue();
    }

    /**
     * Text form follows Double.toString, as in addToString.
     */
    public static String subtractToString(String a, String b) {
        if (!isNumeric(a)) a = "0";
        if (!isNumeric(b)) b = "0";
        BigDecimal al = new BigDecimal(a);
        BigDecimal bl = new BigDecimal(b);
        return Double.toString(al.subtract(bl).doubleValue());
    }

    /**
     * Returns 0 when either operand is non-numeric or zero, so a zero divisor never throws. The
     * quotient is rounded HALF_UP to scale fraction digits: "10"/"3" at scale 2 gives 3.33, and
     * "2"/"3" gives 0.67.
     */
    public static double divideStrings(String a, String b, int scale) {
        if (!isNumeric(a)) return 0;
        if (!isNumeric(b)) return 0;
        if (Double.valueOf(a) == 0) return 0;
        if (Double.valueOf(b) == 0) return 0;

        BigDecimal al = new BigDecimal(a);
        BigDecimal bl = new BigDecimal(b);

        return al.divide(bl, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Early exits return "0", while computed results follow Double.toString: "6"/"3" at scale 0
     * gives "2.0".
     */
    public static String divideToString(String a, String b, int scale) {
        if (!isNumeric(a)) return "0";
        if (!isNumeric(b)) return "0";
        if (Double.valueOf(a) == 0) return "0";
        if (Double.valueOf(b) == 0) return "0";

        BigDecimal al = new BigDecimal(a);
        BigDecimal bl = new BigDecimal(b);

        return Double.toString(al.divide(bl, scale, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * Going through Double.toString builds each BigDecimal from the short decimal text (0.1
     * becomes exactly 0.1, not its binary expansion). A NaN or infinite operand makes that text
     * unparseable, and BigDecimal throws NumberFormatException.
     */
    public static String divideDouble(double a, double b, int scale) {
        if (a == 0) return "0";
        if (b == 0) return "0";
        BigDecimal al = new BigDecimal(Double.toString(a));
        BigDecimal bl = new BigDecimal(Double.toString(b));

        return Double.toString(al.divide(bl, scale, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * Takes seconds, not milliseconds, and formats in the device's default time zone; in UTC, 0
     * gives "1970-01-01 00:00:00".
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return dateFormat.format(new Date(timestamp * 1000));
    }

    /**
     * Returns milliseconds, so it is not a direct inverse of formatTimestamp, which takes seconds.
     * Blank or unparseable text gives 0. The pattern uses the default time zone, and
     * SimpleDateFormat.parse ignores trailing text after a valid date.
     */
    public static long parseDateToMillis(String time) {
        if (AppUtils.isBlank(time)) return 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * A null stream gives UNKNOWN without consulting any parser. Streams lacking mark support are
     * wrapped in Glide's RecyclableBufferedInputStream backed by the pool, and the mark lets
     * header readers rewind within that limit.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is,
                                                           ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        InputStream toUse;
        if (is.markSupported()) {
            toUse = is;
        } else {
            toUse = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        toUse.mark(5242880);

        return getImageTypeFromParsers(parsers, new StreamReader(toUse));
    }

    public static ImageHeaderParser.ImageType getImageTypeFromParsers(List<ImageHeaderParser> parsers,
                                                                      ImageTypeParser imageTypeParser) throws IOException {
        // Parsers are tried in list order, and the first answer other than UNKNOWN wins.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser.ImageType type = imageTypeParser.parse(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static Bundle readBundle(Parcel in, int size) {
        int length = readHeaderSize(in, size);
        int start = in.dataPosition();
        if (length == 0) {
            return null;
        }
        Bundle bundle = in.readBundle();
        in.setDataPosition(start + length);
        return bundle;
    }

    /**
     * Moves past one field using only its declared size; a size of 0 leaves the position where the
     * header ended.
     */
    public static void skipField(Parcel in, int size) {
        int length = readHeaderSize(in, size);
        int start = in.dataPosition();
        in.setDataPosition(start + length);
    }

    /**
     * createFromParcel may read fewer bytes than the field holds; the final jump skips the rest.
     */
    public static <T extends Parcelable> T readParcelable(Parcel in, int size, Parcelable.Creator<T> c) {
        int length = readHeaderSize(in, size);
        int start = in.dataPosition();
        if (length == 0) {
            return null;
        }
        T result = c.createFromParcel(in);
        in.setDataPosition(start + length);
        return result;
    }

    public static void writeHeaderWithSize(Parcel out, int index, int size) {
        // A size of 0xffff or more cannot be packed, because 0xffff in the high half is the marker
        // for a separate size int. Example: index 3 with size 8 writes 0x00080003; with size 70000
        // it writes 0xffff0003 and then 70000.
        if (size >= 0xffff) {
            index |= 0xffff0000;
            out.writeInt(index);
            out.writeInt(size);
        } else {
            index |= size << 16;
            out.writeInt(index);
        }
    }

    /**
     * start must be the value returned by writeHeader, so start - 4 is the placeholder. Example:
     * start 8 and position 28 after the body write 20 at offset 4, then restore position 28.
     */
    public static void finishWrite(Parcel out, int start) {
        int size = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(size - start);
        out.setDataPosition(size);
    }

    public static void checkParcelEnd(Parcel in, int end) {
        int position = in.dataPosition();
        // Throws unless the reader stopped exactly at end, whether it read too far or not far
        // enough.
        if (position != end) {
            throw new ParcelException("Overread allowed size end=" + end, in);
        }
    }

    // Reads the object header and returns the position where the object ends.
    public static int validateObjectHeader(Parcel in) {
        int header = in.readInt();
        int length = readHeaderSize(in, header);
        int start = in.dataPosition();
        // The low 16 bits must equal the fixed id 0x4F45, or the data is not treated as an object.
        if ((0xffff & header) != 0x4F45) {
            throw new ParcelException("Expected object header. Got 0x"
                    + Integer.toHexString(header), in);
        }
        int end = start + length;
        // end below start catches a negative size from the extended form; end past dataSize
        // catches a size that runs beyond the parcel.
        if (end < start || end > in.dataSize()) {
            throw new ParcelException("Size read is invalid"
                    + " start=" + start + " end=" + end, in);
        }
        return end;
    }

    /**
     * Colors every case-insensitive match of expected inside actual. color is passed to
     * Resources.getColor, so it is a resource id. The span is widened by beginIndex on the left
     * and endIndex on the right, and both ends must stay inside actual or setSpan throws. Example:
     * actual "Price 10", expected "10", both offsets 0 colors indices 6 to 8.
     */
    public static SpannableString highlightText(Context context, String actual, String expected, int color, int beginIndex, int endIndex) {
        String[] finalStrings = {expected};
        String text = actual;
        SpannableString display = new SpannableString(text);
        for (int i = 0; i < finalStrings.length; i++) {
            String matchText = finalStrings[i];
            // Text with anything other than letters and digits has each such char
            // backslash-escaped so it matches literally: "a.b" becomes "a\.b".
            if (!finalStrings[i].matches("[\\p{L}\\p{N}]*")) {
                char[] chars = finalStrings[i].toCharArray();
                String replace = "";
                for (int j = 0; j < chars.length; j++) {
                    if (!Character.isLetterOrDigit(chars[j]))
                        replace += "\\" + String.valueOf(chars[j]);
                    else replace += String.valueOf(chars[j]);
                }
                matchText = replace;
            }
            String regex = "(?i)" + matchText;
            Pattern regexp = Pattern.compile(regex);
            Matcher matcher = regexp.matcher(text);
            while (matcher.find()) {

                display.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                        matcher.start() - beginIndex, matcher.end() + endIndex,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return display;
    }

    /**
     * Keeps only the language code, dropping any country, and changes just this context's
     * resources; unlike setLocale, the JVM default Locale is left alone.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void setLocaleLanguage(Context context, Locale language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.locale = new Locale(language.getLanguage());
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Changes the process-wide default Locale as well as this context's resource configuration,
     * then returns the same context.
     */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Mirrors getImageType, but reads through ArrayPoolStreamReader; -1 means no orientation
     * found, including for a null stream.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is,
                                     ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        InputStream toUse;
        if (is.markSupported()) {
            toUse = is;
        } else {
            toUse = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        toUse.mark(5242880);

        return getOrientationFromParsers(parsers, new ArrayPoolStreamReader(toUse, byteArrayPool));
    }

    public static int getOrientationFromParsers(List<ImageHeaderParser> parsers,
                                                OrientationParser orientationParser) throws IOException {
        // The first parser that returns something other than -1 wins.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            int orientation = orientationParser.parse(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    public static boolean isValidSize(int width, int height) {
        // Integer.MIN_VALUE in either dimension is rejected; any other value, negatives included,
        // passes when width is at most 512 and height at most 384.
        return width != Integer.MIN_VALUE
                && height != Integer.MIN_VALUE
                && width <= 512
                && height <= 384;
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }

    public static <T> ObjectAnimator createPointAnimator(T target, Property<T, PointF> property,
                                                         Path path) {
        // Passing a Path with a null converter animates the PointF property straight along that
        // path.
        return ObjectAnimator.ofObject(target, property, null, path);
    }

    /**
     * Gives a scroll offset. Positions are ordered with min and max, so the children may be passed
     * in either order. laidOutArea is the count of items before the first visible one, or after
     * the last one when reverseLayout is set. Without smooth scrolling that count is the result;
     * with it, the count is scaled by the average item size and the start child's overhang past
     * the padding is added.
     */
    public static int computeScrollAmount(RecyclerView.State state,
                                          OrientationHelper orientation, View startChild, View endChild,
                                          RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled,
                                          boolean reverseLayout) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0
                || startChild == null || endChild == null) {
            return 0;
        }
        int currentPosition = Math.min(layoutManager.getPosition(startChild),
                layoutManager.getPosition(endChild));

        int endCurrentPosition = Math.max(layoutManager.getPosition(startChild),
                layoutManager.getPosition(endChild));

        final int laidOutArea;
        if (reverseLayout) {
            laidOutArea = Math.max(0, (state.getItemCount() - endCurrentPosition - 1));

        } else {
            laidOutArea = Math.max(0, currentPosition);
        }

        if (!smoothScrollbarEnabled) {
            return laidOutArea;
        }
        final int laidOutRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;

        final int itemRange = Math.abs(orientation.getDecoratedEnd(endChild)
                - orientation.getDecoratedStart(startChild));
        final float avgSizePerRow = (float) itemRange / laidOutRange;
        // Example: children at positions 10 and 14 spanning 500 px average 100 px each; with a
        // decorated start of -30 and padding 0 the result is 10 * 100 + 30 = 1030.
        return Math.round(laidOutArea * avgSizePerRow + (orientation.getStartAfterPadding()
                - orientation.getDecoratedStart(startChild)));
    }

    /**
     * Estimates the total scroll range: the item count without smooth scrolling, or the average
     * visible item size times the item count with it. Example: 5 items over 500 px with 50 items
     * in total gives 5000.
     */
    public static int computeAverageItemSize(RecyclerView.State state,
                                             OrientationHelper orientation, View startChild, View endChild,
                                             RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0
                || startChild == null || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            return state.getItemCount();
        }
        final int laidOutRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;

        final int itemRange = orientation.getDecoratedEnd(endChild)
                - orientation.getDecoratedStart(startChild);
        final float avgSizePerRow = (float) itemRange / laidOutRange;
        return (int) (avgSizePerRow * state.getItemCount());
    }

    /**
     * Gives the visible extent: the number of positions spanned without smooth scrolling
     * (positions 10 and 14 give 5), otherwise the pixel span clamped to getTotalSpace. Its units
     * match the other two scroll helpers.
     */
    public static int computeRangeLength(RecyclerView.State state,
                                         OrientationHelper orientation, View startChild, View endChild,
                                         RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0
                || startChild == null || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
        }
        final int itemRange = orientation.getDecoratedEnd(endChild)
                - orientation.getDecoratedStart(startChild);
        return Math.min(orientation.getTotalSpace(), itemRange);
    }

    /**
     * Blank input and text that Double.parseDouble rejects both give 0; parseDouble itself allows
     * surrounding whitespace and exponent forms, so "1e3" gives 1000.0.
     */
    public static double parseDoubleSafe(String string) {

        double value = 0;
        if (isBlank(string)) {
            return value;
        }
        try {
            value = Double.parseDouble(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Decimals and values outside the int range fail to parse and give 0, so "1.5" returns 0.
     */
    public static int parseIntSafe(String string) {
        int value = 0;
        if (isBlank(string)) {
            return value;
        }
        try {
            value = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same fallback to 0 as parseDoubleSafe, using float parsing.
     */
    public static float parseFloatSafe(String string) {
        float value = 0F;
        if (isBlank(string)) {
            return value;
        }
        try {
            value = Float.parseFloat(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String stripTrailingZeros(String amount) {
        // Only numeric text with a '.' after the first char is changed. Trailing zeros go first,
        // then a dangling dot: "1.500" becomes "1.5", "10.0" becomes "10", and "100" is left
        // alone.
        if (isNumeric(amount) && amount.indexOf(".") > 0) {
            amount = amount.replaceAll("0+?$", "");
            amount = amount.replaceAll("[.]$", "");
        }
        return amount;
    }

    /**
     * Blank text gives null, and malformed JSON is printed and also gives null, so callers cannot
     * tell the two apart. A new Gson is built on every call.
     */
    public static <T> T parseJson(String text, Class<T> clazz){
        if (isBlank(text)) {
            return null;
        }
        T obj = null;
        try {
           obj =  new Gson().fromJson(text, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Boxed Booleans start as null, so unboxing one before it is assigned throws
     * NullPointerException.
     */
    public static Boolean debugFlag;
    public static Boolean releaseFlag;
    public static Boolean testFlag;


}
