/*
 * Static text helpers: blank checks that also treat the literal text "null" as blank, splitting
 * and rewriting dotted class names, padding byte arrays, SHA-1 hex digests, badge counts,
 * two-colour HTML snippets, and binary-search lookups in sorted lists such as the mnemonic word
 * list. isBlank feeds trimToEmpty, allNotBlank and the mnemonic lookup, so changing it changes all
 * of them. The search helpers need their list sorted in natural order, because they rely on
 * Collections.binarySearch.
 */
package io.primas.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import org.bitcoinj.crypto.MnemonicCode;

public class StringUtil {

  public static boolean isBlank(String text) {
    int len;
    // Null, empty and the word "null" in any letter case all count as blank; otherwise the text is
    // blank only if every character is whitespace.
    if (text == null || (len = text.length()) == 0 || text.equalsIgnoreCase("null")) {
      return true;
    }
    for (int i = 0; i < len; i++) {
      if (!Character.isWhitespace(text.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public static boolean isNotBlank(String text) {
    return !isBlank(text);
  }

  public static String trimToEmpty(CharSequence text) {
    // Blank input, including "null", becomes "" rather than being trimmed.
    if (isBlank(text.toString())) {
      return "";
    } else {
      return text.toString().trim();
    }
  }

  public static String getPackageName(String fullNameStr) {
    if (isNotBlank(fullNameStr) && fullNameStr.contains(".")) {
      // Everything before the last dot is kept, so "a.b.Foo" gives "a.b"; text with no dot comes
      // back unchanged.
      return fullNameStr.substring(0, fullNameStr.lastIndexOf("."));
    }
    return fullNameStr;
  }

  public static String getClassSimpleName(String fullNameStr) {
    if (isNotBlank(fullNameStr) && fullNameStr.contains(".")) {
      return fullNameStr.substring(fullNameStr.lastIndexOf(".") + 1);
    }
    return fullNameStr;
  }

  public static String replacePackageName(String fullClassName, String newPackageName) {
    String oldPackageName = getPackageName(fullClassName);
    String className = getClassSimpleName(fullClassName);
    // Example: "a.b.Foo" with "x.y" becomes "x.y.Foo" after the first replace, then "x.y.foo"
    // after the class name is lowercased.
    return fullClassName.replace(oldPackageName, newPackageName).replace(className,
        className.toLowerCase());
  }

  public static boolean allNotEmpty(String... strings) {
    for (String str : strings) {
      if (TextUtils.isEmpty(str)) {
        return false;
      }
    }
    return true;
  }

  public static boolean allNotBlank(CharSequence... strings) {
    for (CharSequence str : strings) {
      // This goes through trimToEmpty, so whitespace-only text and "null" fail here, while
      // allNotEmpty accepts them.
      if (TextUtils.isEmpty(trimToEmpty(str))) {
        return false;
      }
    }
    return true;
  }

  public static String buildTwoColorHtml(String firstText, String secondText, String firstColor,
      String secondColor) {
    return String.format("<font color=%s>%s</font><font color=%s>%s</font>", firstColor, firstText,
        secondColor, secondText);
  }

  public static byte[] leftPadBytes(byte[] bytes, int length) {
    // Input that is already long enough is returned as is, neither truncated nor copied.
    if (bytes.length >= length) {
      return bytes;
    }

    byte[] result = new byte[length];
    int offset = length - bytes.length;
    for (int i = 0; i < length; ++i) {
      // Zeros fill the first offset slots, so [1, 2] padded to 4 gives offset 2 and the result [0,
      // 0, 1, 2].
      result[i] = i < offset ? (byte) 0 : bytes[i - offset];
    }
    return result;
  }

  public static String sha1Hex(String value) {
    try {
      MessageDigest sha = MessageDigest.getInstance("SHA1");
      sha.update(value.getBytes("UTF-8"));
      byte ba[] = sha.digest();
      StringBuilder sb = new StringBuilder();
      for (byte aBa : ba) {
        // Each byte formats as two unsigned hex digits, so the 20-byte digest yields 40
        // characters; any failure returns null below.
        sb.append(String.format("%02x", aBa));
      }
      return sb.toString();
    } catch (Exception ignored) {
    }
    return null;
  }

  public static String formatBadgeCount(int count) {
    // 100 gives "99+" and 99 gives "99"; zero and negative counts pass through as plain numbers.
    return count > 99 ? "99+" : String.valueOf(count);
  }

  public static <T extends Comparable<T>> T findInSorted(List<T> sortedList, T key) {
    int index = Collections.binarySearch(sortedList, key);
    // if key cannot be found, a negative index returns, with -(pos + 1)
    if (Math.abs(index) < sortedList.size() && index >= 0) {
      return sortedList.get(index);
    }
    return null;
  }

  public static String findPrefixMatch(List<String> sortedList, String prefix) {
    int searchResult = Collections.binarySearch(sortedList, prefix);
    // A miss returns -(insertion point + 1), so its absolute value minus one is the first entry
    // not smaller than the prefix. For [apple, banana, cherry] and "ban" the search returns -2,
    // giving index 2, and banana is checked.
    int index = Math.abs(searchResult);
    if (index >= sortedList.size()) {
      // The insertion point is at or past the last entry, so only the last word can still start
      // with the prefix.
      String lastWord = sortedList.get(sortedList.size() - 1);
      if (lastWord.startsWith(prefix)) {
        return lastWord;
      }
      return null;
    }
    String mayHasValue = sortedList.get(searchResult < 0 ? index - 1 : searchResult);
    if (mayHasValue != null && mayHasValue.startsWith(prefix)) {
      return mayHasValue;
    }
    return null;
  }

  public static String findMnemonicPrefix(String prefix) {
    return findPrefixMatch(MnemonicCode.INSTANCE.getWordList(), prefix);
  }

  public static boolean isMnemonicWord(String word) {
    // Exact lookup in the sorted mnemonic word list; a miss yields null, which isBlank reports as
    // blank.
    return isNotBlank(findInSorted(MnemonicCode.INSTANCE.getWordList(), word));
  }
}
