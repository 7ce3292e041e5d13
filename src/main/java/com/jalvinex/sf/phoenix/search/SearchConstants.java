/*
 * The Lucene version used for the index writer configuration and the fallback analyzer.
 */
package com.jalvinex.sf.phoenix.search;

import org.apache.lucene.util.Version;

class SearchConstants {
	static final Version LUCENE_VERSION = Version.LUCENE_44;
}
