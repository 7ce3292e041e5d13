package com.jalvinex.sf.externalintegration.james;

import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.TrackerType;

/**
 * A Matcher to match artifact and tracker ids
 */
public class TrackerMailMatcher extends AbstractRegexMailMatcher {

  protected String getMatchString() {
    // Only the artifact or tracker prefix is captured, and one or more digits must follow it.
    return "(" + ArtifactType.getType().getPrefix() + "|" + TrackerType.getType().getPrefix() + ")[0-9]+";
  }

}
