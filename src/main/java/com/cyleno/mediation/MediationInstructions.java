/*
 * Turns a small line-based script into a graph of mediation provider objects and returns the
 * object named by its `return` line. `parse` checks the header and footer markers, then reads the
 * lines in order. It stores each `let` result in `variables` so later lines can refer to it as
 * `$name`. `resolveValue` builds objects by reflection, but only for classes listed in
 * `PROVIDER_CLASSES`, and passes each new object its resolved arguments through a public
 * `init(Object...)` method. `lineNumber` is shared state that tags every error with the line being
 * read, so these methods are only valid inside a `parse` call.
 */
package com.cyleno.mediation;

import com.cyleno.common.android.Logger2;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Parse the mediation instructions files.
 */
public class MediationInstructions {
  private static final String TAG = "h";

  /**
   * Matches text that starts with "#/mi/" and has at least one more character, then anything up to
   * "#/end" plus trailing whitespace; DOTALL lets the dot cross line breaks. `parse` does not use
   * it and checks the same markers line by line.
   */
  static final Pattern MAGIC_PATTERN = Pattern.compile("^#\\/mi\\/.+#\\/end\\s*",
      Pattern.DOTALL);

  /**
   * Maps each `let` name to its resolved value; it is replaced with a fresh map at the start of
   * every `parse`.
   */
  private HashMap<String, Object> variables;
  /**
   * 1-based number of the line being read, copied into exceptions thrown from the helper methods.
   */
  private int lineNumber;

  /**
   * Read-only view of the variables from the latest parse; before any parse `variables` is null,
   * and `Collections.unmodifiableMap` throws NullPointerException on null.
   */
  public Map<String, Object> getVariables() {
    return Collections.unmodifiableMap(variables);
  }

  /**
   * Example: "#/mi/v1", "let a = new AdmobBannerProvider(slot)", "return $a", "#/end" yields the
   * instantiated banner provider. The first `return` ends parsing, so lines after it are never
   * checked, and a script with only `let` lines fails after the loop.
   */
  public Object parse(String content) throws MediationInstructionsException {
    variables = new HashMap<String, Object>();

    // Accepts both LF and CRLF endings; `String.split` drops trailing empty strings, so a newline
    // after "#/end" still leaves "#/end" as the last element.
    String[] lines = content.split("\\r?\\n");
    if (lines.length < 3) {
      Logger2.error("Bad instructions file, has only " + lines.length + " lines, it's too short, man.");
      throw new MediationInstructionsException("Not a Mediation instructions file.", true);
    }
    // The first line is not trimmed, so leading whitespace before "#/mi/" fails this check.
    if (!lines[0].startsWith("#/mi/")) {
      Logger2.error("Bad instructions file, can't find magic");
      throw new MediationInstructionsException("Not a Mediation instructions file.", true);
    }
    if (!lines[lines.length - 1].trim().equals("#/end")) {
      Logger2.error("Bad instructions file, can't find magic at end of file");
      throw new MediationInstructionsException("No magic at end of file, line: " + (lines.length - 1), true);
    }
    lineNumber = 0;
    for (String ln : lines) {
      String line = ln.trim();
      lineNumber += 1;
      // The two marker lines begin with "#", so they are skipped here along with comments and
      // blank lines.
      if (line.isEmpty() ||
          line.startsWith("//") ||
          line.startsWith("#")) {
        continue;
      }
      // Everything after the "let" prefix, including the leading space, is handed on; `handleLet`
      // trims both sides of the assignment.
      if (line.startsWith("let")) {
        handleLet(line.substring("let".length()));
        continue;
      }
      if (line.startsWith("return")) {
        return handleReturn(line.substring("return".length()));
      }
      // Any non-skipped line that is neither `let` nor `return` stops the parse with its 1-based
      // line number.
      throw new MediationInstructionsException("Unknown instruction: " + line, lineNumber);
    }
    throw new MediationInstructionsException("No 'return' instruction found.", lineNumber);
  }

  private Object handleReturn(String s) throws MediationInstructionsException {
    return resolveValue(s);
  }

  /**
   * Requires exactly one "=": "a = x" splits into " a " and " x", while "a=b=c" or "a=" (trailing
   * empty part dropped by split) is rejected. Assigning an existing name overwrites the earlier
   * value.
   */
  private void handleLet(String content) throws MediationInstructionsException {
    String[] split = content.split("=");
    if (split.length != 2) {
      throw new MediationInstructionsException("expected id=rval, got: " + content,
          lineNumber);
    }
    String varName = split[0].trim();
    Object value = resolveValue(split[1]);
    variables.put(varName, value);
  }

  /**
   * Resolves an rvalue in one of three ways: "new Name(args)" builds a provider, "$name" looks up
   * a variable, and anything else is returned as a trimmed String. Numbers therefore reach `init`
   * methods as strings, which is why they call parseInt or valueOf.
   */
  private Object resolveValue(String rvalContent) throws MediationInstructionsException {
    String content = rvalContent.trim();
    if (content.startsWith("new")) {
      String className = content.substring("new".length());
      className = className.trim();

      // Exactly one "(" is allowed, so nested constructions such as "new A(new B())" fail here;
      // build the inner object with `let` and pass it as `$name` instead.
      String[] split = className.split("\\(");
      if (split.length != 2) {
        throw new MediationInstructionsException("Expected '('", lineNumber);
      }
      className = split[0];
      String initArgs = split[1];
      // Accepts the short key or a full class name that appears among the map's values; any other
      // name is rejected before reflection is attempted.
      if (PROVIDER_CLASSES.containsKey(className)) {
        className = PROVIDER_CLASSES.get(className);
      } else if (!PROVIDER_CLASSES.containsValue(className)) {
        throw new MediationInstructionsException("Unknown provider class: " + className, lineNumber);
      }
      // Removes every ")" in the argument text. Example: "$a,$b)" becomes "$a,$b", and "()"
      // becomes "", which then splits into a single empty-string argument.
      initArgs = initArgs.replaceAll("\\)", "");

      // Arguments are split on every comma, so a literal argument cannot contain one; each piece
      // is resolved recursively.
      String[] initArgsSplit = initArgs.split(",");
      Object[] initArgsValues = new Object[initArgsSplit.length];
      for (int i = 0; i < initArgsValues.length; i++) {
        initArgsValues[i] = resolveValue(initArgsSplit[i]);
      }

      try {
        Logger2.debugMessage("instantiating class: " + className);
        Class<?> providerClass = Class.forName(className);
        // Requires a public no-argument constructor on the provider class.
        Object provider = providerClass.newInstance();
        Logger2.debugMessage("calling init(" + initArgs + ")");
        // A varargs `init(Object...)` is compiled with an `Object[]` parameter, which is what this
        // lookup matches.
        Method init = providerClass.getMethod("init", Object[].class);
        // Casting the array to Object makes `invoke` pass it as the single `Object[]` argument
        // instead of spreading it into separate arguments.
        init.invoke(provider, (Object) initArgsValues);
        return provider;
      } catch (Throwable e) {
        Logger2.errorWithThrowable("error: ", e);
        throw new MediationInstructionsException("Could not load class: "
            + className
            + " reason: "
            + e.getMessage()
            , e, lineNumber);
      }
    } else if (content.startsWith("$")) {
      // Lookup succeeds only for names set by an earlier `let`; forward references fail because
      // lines are processed in order.
      String varId = content.substring(1);
      Object value = variables.get(varId);
      if (value == null) {
        throw new MediationInstructionsException("Variable " + varId + " used, but not defined.", lineNumber);
      }
      return value;
    }
    return content.trim();
  }

  /**
   * Whitelist from short names to fully qualified class names, filled once by the static block
   * below; only these classes can be created from a script.
   */
  private static HashMap<String, String> PROVIDER_CLASSES = new HashMap<String, String>();

  static {
    // Ad providers
    PROVIDER_CLASSES.put("AdmobInterstitialProvider", "com.cyleno.providers.admob.AdmobInterstitialProvider");
    PROVIDER_CLASSES.put("FacebookInterstitialProvider", "com.cyleno.providers.facebook.FacebookInterstitialProvider");
    PROVIDER_CLASSES.put("FacebookBannerProvider", "com.cyleno.providers.facebook.FacebookBannerProvider");
    PROVIDER_CLASSES.put("AmazonInterstitialProvider", "com.cyleno.providers.amazon.AmazonInterstitialProvider");
    PROVIDER_CLASSES.put("AmazonBannerProvider", "com.cyleno.providers.amazon.AmazonBannerProvider");
    PROVIDER_CLASSES.put("AppbrainInterstitialProvider", "com.cyleno.providers.appbrain.AppbrainInterstitialProvider");
    PROVIDER_CLASSES.put("IxnerenFullScreenInterstitialProvider", "com.cyleno.providers.ixneren.IxnerenFullScreenInterstitialProvider");
    PROVIDER_CLASSES.put("IxnerenOfferwallInterstitialProvider", "com.cyleno.providers.ixneren.IxnerenOfferwallInterstitialProvider");
    PROVIDER_CLASSES.put("InterstitialDisplayRateLimiter", "com.cyleno.mediation.logic.InterstitialDisplayRateLimiter");
    PROVIDER_CLASSES.put("InterstitialConcurrentWaterfall", "com.cyleno.mediation.logic.InterstitialConcurrentWaterfall");
    PROVIDER_CLASSES.put("InterstitialWaterfall", "com.cyleno.mediation.logic.InterstitialWaterfall");
    PROVIDER_CLASSES.put("InterstitialTrafficSplitter", "com.cyleno.mediation.logic.InterstitialTrafficSplitter");
    PROVIDER_CLASSES.put("MoPubInterstitialProvider", "com.cyleno.providers.mopub.MoPubInterstitialProvider");
    PROVIDER_CLASSES.put("InterstitialIncludeCountries", "com.cyleno.mediation.logic.InterstitialIncludeCountries");

    PROVIDER_CLASSES.put("MoPubBannerProvider", "com.cyleno.providers.mopub.MoPubBannerProvider");
    PROVIDER_CLASSES.put("BannerWaterfall", "com.cyleno.mediation.logic.BannerWaterfall");
    PROVIDER_CLASSES.put("AdmobBannerProvider", "com.cyleno.providers.admob.AdmobBannerProvider");
    PROVIDER_CLASSES.put("InterstitialMaxFill", "com.cyleno.mediation.logic.InterstitialMaxFill");

    PROVIDER_CLASSES.put("BannerTrafficSplitter", "com.cyleno.mediation.logic.BannerTrafficSplitter");
    PROVIDER_CLASSES.put("BannerDisplayRateLimiter", "com.cyleno.mediation.logic.BannerDisplayRateLimiter");
    PROVIDER_CLASSES.put("BannerIncludeCountries", "com.cyleno.mediation.logic.BannerIncludeCountries");
    PROVIDER_CLASSES.put("BannerMaxFill", "com.cyleno.mediation.logic.BannerMaxFill");

    PROVIDER_CLASSES.put("InterstitialDisplayPercent", "com.cyleno.mediation.logic.InterstitialDisplayPercent");
    PROVIDER_CLASSES.put("BannerDisplayPercent", "com.cyleno.mediation.logic.BannerDisplayPercent");
    PROVIDER_CLASSES.put("TestInterstitialProvider", "com.cyleno.mediation.TestInterstitialProvider");
    PROVIDER_CLASSES.put("TestBannerProvider", "com.cyleno.mediation.TestBannerProvider");
    PROVIDER_CLASSES.put("InMobiInterstitialProvider", "com.cyleno.providers.inmobi.InMobiInterstitialProvider");

    PROVIDER_CLASSES.put("FacebookNativeAdProvider", "com.cyleno.providers.facebook.FacebookNativeAdProvider");

    PROVIDER_CLASSES.put("NativeDisplayPercent", "com.cyleno.mediation.logic.NativeDisplayPercent");
    PROVIDER_CLASSES.put("NativeIncludeCountries", "com.cyleno.mediation.logic.NativeIncludeCountries");
    PROVIDER_CLASSES.put("NativeWaterfall", "com.cyleno.mediation.logic.NativeWaterfall");
  }

}
