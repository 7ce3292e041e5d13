package com.galroto.ctf.ejb.processor;

import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * Callback method used when processing criteria predicates
 * 
 */
public interface CriteriaCallBack {

    /**
     * Called when processing criteria predicates to allow processors of each repository
     * to append additional predicates (not obtained from filters set by the client).
     * @param rootMap 
     */
    @SuppressWarnings("unchecked")
    public Predicate[] getCriteriaPredicates(CriteriaBuilder criteriaBuilder,
            Map<String, Root> rootMap);
}
