package com.galroto.ctf.ejb.processor;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.pagination.PaginationDetail;
import com.galroto.ctf.common.util.Triple;
import com.galroto.ctf.server.user.jpa.JPAObject;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

/**
 * A processor that builds a criteria query from PaginationDetail
 * 
 */
public interface PaginationDetailProcessor<F extends Field, T> {

    /**
     * Converts the given paginationDetail to a criteria query
     * 
     * @param fromType the entity to be fetched
     */
    public TypedQuery<? extends T> processPaginationDetail(
            EntityManager entityManager,
            PaginationDetail<F, T> paginationDetail,
            Class<? extends T> fromType);

    /**
     * Converts the given paginationDetail to a criteria query. This is used for fetches
     * that involve a JOIN.
     * 
     * @param fromType the entity to be fetched
     * @param joinList a list of alias, joined entity and join mapping
     * @param criteriaCallBack 
     */
    public TypedQuery<? extends T> processPaginationDetail(
            EntityManager entityManager,
            PaginationDetail<F, T> paginationDetail,
            Class<? extends T> fromType,
            List<Triple<String, Class<? extends JPAObject>, Map<String, String>>> joinList,
            CriteriaCallBack criteriaCallBack);
    
    /**
     * Converts the given paginationDetail to a count query
     * 
     * @param fromType the entity to be fetched
     */
    public TypedQuery<Long> processPaginationDetailReturnCountQuery(
            EntityManager entityManager,
            PaginationDetail<F, T> paginationDetail,
            Class<? extends T> fromType);
    
    /**
     * Converts the given paginationDetail to a count query and returns the count.
     * This is used for fetches that involve a JOIN.
     * 
     * @param fromType the entity to be fetched
     * @param joinList a list of alias, joined entity and join mapping
     * @param criteriaCallBack 
     */
    public int processPaginationDetailReturnCount(
            EntityManager entityManager,
            PaginationDetail<F, T> paginationDetail,
            Class<? extends T> fromType,
            List<Triple<String, Class<? extends JPAObject>, Map<String, String>>> joinList,
            CriteriaCallBack criteriaCallBack);
}
