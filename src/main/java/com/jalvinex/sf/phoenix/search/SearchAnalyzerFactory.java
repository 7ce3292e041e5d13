/*
 * Creates the named Analyzer class by reflection through its no-argument constructor. Any failure,
 * such as an unknown name, a null name or a class that is not an Analyzer, yields a
 * StandardAnalyzer instead.
 */
package com.jalvinex.sf.phoenix.search;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;

/**
 * Factory for creating appropriate lucene analyzer instances.
 *
 */
public class SearchAnalyzerFactory {
    public static Analyzer getSearchAnalyzer(String analyzerClass) {
        Analyzer luceneAnalyzer = null;
        
        try {
        	luceneAnalyzer = (Analyzer) Class.forName(analyzerClass).newInstance();
        } catch (Exception e) {
        	luceneAnalyzer = new StandardAnalyzer(SearchConstants.LUCENE_VERSION);
        }
        
        return luceneAnalyzer;
    }
}
