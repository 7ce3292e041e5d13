/*
 * Gives the base regex matcher a pattern for discussion post ids and also exposes it compiled for
 * reuse.
 */
package com.jalvinex.sf.externalintegration.james;

import com.jalvinex.sf.server.types.PostType;

import java.util.regex.Pattern;

/**
 * A Matcher to match discussion post ids
 */
public class DiscussionPostMailMatcher extends AbstractRegexMailMatcher {
  /**
   * Group 1 captures the whole id, prefix plus digits.
   */
  private static final String POST_ID_MATCH_STRING = "(" + PostType.getType().getPrefix() + "[0-9]+)";
  public static final Pattern POST_ID_PATTERN = Pattern.compile(POST_ID_MATCH_STRING);

  protected String getMatchString() {
    return POST_ID_MATCH_STRING;
  }
}
