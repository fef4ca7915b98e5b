package com.renbevel.dangjianapp.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IOUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 18 digits, letters or ASCII symbols, of at least two of these kinds. */
    private static final Pattern PASSWD = Pattern.compile(
            "^(?![0-9]+$)(?![a-zA-Z]+$)(?![\\p{Punct}]+$)[0-9a-zA-Z\\p{Punct}]{6,18}$");

    /**
     * An 11-digit mainland mobile number starting with 13 to 19.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean validatePasswd(String passwd) {
        return passwd != null && PASSWD.matcher(passwd).matches();
    }

    /**
     * In every &lt;tag ...&gt; of html, replaces the first attr="X" with startTag + X + endTag. startTag
     * and endTag are regex replacement strings (Matcher.appendReplacement), so \" in them gives ".
     */
    public static String replaceHtmlTag(String html, String tag, String attr, String startTag, String endTag) {
        Pattern tagPattern = Pattern.compile("<\\s*" + tag + "\\b[^>]*>", Pattern.CASE_INSENSITIVE);
        Pattern attrPattern = Pattern.compile("(?<![\\w-])" + attr + "\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
        Matcher tagMatcher = tagPattern.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (tagMatcher.find()) {
            Matcher attrMatcher = attrPattern.matcher(tagMatcher.group());
            StringBuffer newTag = new StringBuffer();
            if (attrMatcher.find()) {
                attrMatcher.appendReplacement(newTag, startTag + Matcher.quoteReplacement(attrMatcher.group(1)) + endTag);
            }
            attrMatcher.appendTail(newTag);
            tagMatcher.appendReplacement(sb, Matcher.quoteReplacement(newTag.toString()));
        }
        tagMatcher.appendTail(sb);
        return sb.toString();
    }
}
