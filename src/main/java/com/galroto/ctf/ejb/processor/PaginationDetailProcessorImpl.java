package com.galroto.ctf.ejb.processor;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.Filter;
import com.galroto.ctf.common.filter.SortCriteria;
import com.galroto.ctf.common.pagination.PaginationDetail;
import com.galroto.ctf.common.services.configuration.ConfigurationService;
import com.galroto.ctf.common.util.Pair;
import com.galroto.ctf.common.util.Triple;
import com.galroto.ctf.server.user.jpa.JPAObject;
import com.jalvinex.sf.common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;

import org.apache.commons.lang.ArrayUtils;

/**
 * Builds JPA criteria queries from a PaginationDetail. Filters come from processors looked up by
 * operator, sorting uses the detail's sort list plus a final id order, and paging uses offset,
 * page number and batch size.
 */
public class PaginationDetailProcessorImpl<F extends Field, T> implements PaginationDetailProcessor<Field, T> {

    private static Logger logger = Logger.getLogger(PaginationDetailProcessorImpl.class);

    @Inject
    private FilterProcessorRegistry<F, T> registry;

    @Inject
    private ConfigurationService configurationService;

    public PaginationDetailProcessorImpl() {
    }

    /**
     * Single-entity page query. Every filter and sort name is resolved as an attribute of the one
     * root. Sort and filter are independent steps, so their order here does not change the result.
     */
    public TypedQuery<? extends T> processPaginationDetail(EntityManager em,
                                                           PaginationDetail<Field, T> paginationDetail,
                                                           Class<? extends T> domainClass) {

        // Create builder
        CriteriaBuilder builder = em.getCriteriaBuilder();
        // Create query
        CriteriaQuery<? extends T> criteria = builder.createQuery(domainClass);
        // Root defines FROM clause
        Root<? extends T> entityRoot = criteria.from(domainClass);

        // Path locator delegate accepts the path and return the actual path.
        PathLocator pathLocator = new PathLocatorDelegate(entityRoot);

        // Apply sort criteria from paginationDetail
        applySortCriteria(paginationDetail, criteria, builder, pathLocator);

        // Apply filters for pagination details
        applyFilterCriteria(paginationDetail, builder, criteria, pathLocator);

        return applyPaginationDetails(em, paginationDetail, criteria);
    }

    /**
     * Multi-entity page query. Each triple adds a FROM root, and the callback supplies the join
     * predicates between the roots by table alias. Filter and sort names are resolved by selection
     * alias, not by attribute name.
     */
    public TypedQuery<? extends T> processPaginationDetail(EntityManager em, PaginationDetail
            <Field, T> paginationDetail, Class<? extends T> domainClass, List<Triple<String,
            Class<? extends JPAObject>, Map<String, String>>> criteriaList, CriteriaCallBack criteriaFunction) {

        // Create builder
        CriteriaBuilder builder = em.getCriteriaBuilder();
        // Create query
        CriteriaQuery<? extends T> criteriaQuery = builder.createQuery(domainClass);

        // Table and alias map for getting the predicate criteria
        Map<String, Root> aliasRootEntityMap = new HashMap<String, Root>();
        // Field selection for fetching the required columns
        List<Selection> fieldSelections = new ArrayList<Selection>();
        // Map of Alias and path string map for the filter condition to locate the path
        Map<String, Pair<Path, String>> aliasStringPathMap = getFieldAliasStringPathMap(criteriaList,
                criteriaQuery, aliasRootEntityMap, fieldSelections);

        // Select the fields which ever is required
        criteriaQuery.multiselect(fieldSelections.toArray(new Selection[fieldSelections.size()]));
        // Get relational criteria predicates and add to where
        Predicate[] predicates = criteriaFunction.getCriteriaPredicates(builder,
                aliasRootEntityMap);

        // Path locator delegate accepts the path and return the actual path directly from the map. This
        // pattern enable us to remove duplication of code.
        PathLocator pathLocator = new MultiPathLocatorDelegate(aliasStringPathMap);

        // Apply Filter results with the already added filter for the where clause.
        applyFilterCriteria(paginationDetail, builder, criteriaQuery, pathLocator, predicates);

        // Apply sort criteria
        applySortCriteria(paginationDetail, criteriaQuery, builder, pathLocator);

        return applyPaginationDetails(em, paginationDetail, criteriaQuery);
    }

    /**
     * Count query for the single-entity case. It applies only the filters, since sorting and
     * paging do not change a count.
     */
    public TypedQuery<Long> processPaginationDetailReturnCountQuery(EntityManager em, PaginationDetail
            <Field, T> paginationDetail, Class<? extends T> domainClass) {

        // Create builder
        CriteriaBuilder builder = em.getCriteriaBuilder();
        // Create query
        CriteriaQuery<Long> criteriaQuery = builder.createQuery(Long.class);
        // Root defines FROM clause
        Root<? extends T> entityRoot = criteriaQuery.from(domainClass);

        // Add a count query to the criteria, so that we can view the count
        criteriaQuery.select(builder.count(entityRoot));

        // Path locator delegate accepts the path and return the actual path.
        PathLocator pathLocator = new PathLocatorDelegate(entityRoot);

        // Apply filters for pagination details
        applyFilterCriteria(paginationDetail, builder, criteriaQuery, pathLocator);

        return em.createQuery(criteriaQuery);
    }

    /**
     * Count for the multi-entity case. It builds the same select and where as the page query but
     * without sort or paging.
     */
    public int processPaginationDetailReturnCount(EntityManager em, PaginationDetail
            <Field, T> paginationDetail, Class<? extends T> domainClass, List<Triple<String,
            Class<? extends JPAObject>, Map<String, String>>> criteriaList, CriteriaCallBack
                                                          criteriaFunction) {

        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<? extends T> criteriaQuery = builder.createQuery(domainClass);

        // Table and alias map for getting the predicate criteria
        Map<String, Root> aliasRootEntityMap = new HashMap<String, Root>();
        // Field selection for fetching the required columns
        List<Selection> fieldSelections = new ArrayList<Selection>();
        // Map of Alias and path string map for the filter condition to locate the path
        Map<String, Pair<Path, String>> aliasStringPathMap = getFieldAliasStringPathMap(criteriaList,
                criteriaQuery, aliasRootEntityMap, fieldSelections);

        // Select the fields which ever is required
        criteriaQuery.multiselect(fieldSelections.toArray(new Selection[fieldSelections.size()]));
        // Get relational criteria predicates and add to where
        Predicate[] predicates = criteriaFunction.getCriteriaPredicates(builder,
                aliasRootEntityMap);

        // Apply Filter results with the already added filter for the where clause.
        applyFilterCriteria(paginationDetail, builder, criteriaQuery,
                new MultiPathLocatorDelegate(aliasStringPathMap), predicates);

        // Counts by loading every matching row and taking the list size. No first result or max
        // results is set, so the count covers all pages.
        return em.createQuery(criteriaQuery).getResultList().size();
    }

    /**
     * Returns map of Root entities and Alias that can be used for constructing the predicate criteria for the query. The fieldSelections variable is filled in every iteration for selection of the field with alias. The fieldAliasPathMap stores the alias and root entity, which can be used later constructing the predicate criteria.
     *
     * @param criteriaList
     * @param criteriaQuery
     * @return
     */
    private Map<String, Pair<Path, String>> getFieldAliasStringPathMap(
            List<Triple<String, Class<? extends JPAObject>, Map<String, String>>> criteriaList, CriteriaQuery
            criteriaQuery, Map<String, Root> aliasRootEntityMap, List<Selection> fieldSelections) {

        Map<String, Pair<Path, String>> fieldAliasPathMap = new HashMap<String, Pair<Path, String>>();

        // Each triple is (table alias, entity class, attribute name to selection alias).
        for (Triple<String, Class<? extends JPAObject>, Map<String, String>> criteria : criteriaList) {
            // Each from() adds another root to the FROM clause. Roots are tied together only by
            // the callback's predicates.
            final Root entity = criteriaQuery.from(criteria.getSecond());
            // A repeated table alias overwrites the map entry, but the earlier root stays in the
            // FROM clause.
            aliasRootEntityMap.put(criteria.getFirst(), entity);
            for (Map.Entry<String, String> selectionMap : criteria.getThird().entrySet()) {
                // Selections keep the map's iteration order, which is the column order of each
                // result row.
                fieldSelections.add(entity.get(selectionMap.getKey()).alias(selectionMap.getValue()));
                // Keyed by selection alias, so a repeated alias keeps only the last entity and
                // attribute for filtering and sorting.
                fieldAliasPathMap.put(selectionMap.getValue(), new Pair(entity, selectionMap.getKey()));
            }
        }
        return fieldAliasPathMap;
    }

    private void applyFilterCriteria(PaginationDetail<Field, T>
            paginationDetail, CriteriaBuilder builder, CriteriaQuery criteriaQuery, PathLocator pathLocator) {

        // Apply filters for pagination details
        final Predicate[] filterPredicates = getFilterPredicates(paginationDetail,
                builder, criteriaQuery, pathLocator);

        // With no filters, and() of an empty array is an always-true conjunction, so every row
        // matches.
        criteriaQuery.where(builder.and(filterPredicates));

    }


    private void applyFilterCriteria(PaginationDetail<Field, T> paginationDetail, CriteriaBuilder builder, CriteriaQuery
            criteriaQuery, PathLocator pathLocator, Predicate[] predicates) {

        // Apply filters for pagination details
        final Predicate[] filterPredicates = getFilterPredicates(paginationDetail,
                builder, criteriaQuery, pathLocator);

        // where() replaces any earlier restriction, so filter and join predicates must be merged
        // into a single call. Otherwise the joins would be lost.
        criteriaQuery.where(builder.and((Predicate[]) ArrayUtils.addAll(filterPredicates, predicates)));

    }

    private Predicate[] getFilterPredicates(PaginationDetail<Field, T> paginationDetail,
                                            CriteriaBuilder builder, CriteriaQuery criteriaQuery,
                                            PathLocator pathLocator) {

        // Apply filters for pagination details
        final List<Filter<Field>> filters = paginationDetail.getFilters();
        List<Predicate> predicates = new ArrayList<Predicate>();
        for (Filter<Field> filter : filters) {
            final Predicate predicate = processFilterCriteria(builder, criteriaQuery,
                    pathLocator, filter);
            // A processor may return null to contribute nothing, and such filters are dropped.
            if (predicate != null) {
                predicates.add(predicate);
            }
        }
        return predicates.toArray(new Predicate[0]);
    }

    private Predicate processFilterCriteria(CriteriaBuilder builder, CriteriaQuery<? extends T> criteriaQuery,
                                            PathLocator pathLocator, Filter<Field> filter) {
        // The processor is chosen by the filter's operator type. The registry decides which
        // processor handles each operator.
        return registry.getFilterProcessor(filter.getFilterOperator()).processFilter(builder, criteriaQuery, pathLocator, filter);
    }

    // Apply pagination details
    private TypedQuery<? extends T> applyPaginationDetails(EntityManager em, PaginationDetail<Field, T> paginationDetail, CriteriaQuery<? extends T> criteriaQuery) {
        // A positive limit is capped at the configured batch size. Otherwise the configured size
        // is used. Example: limit 100 with batch 50 gives 50, and limit 0 gives 50.
        int batchSize = paginationDetail.getLimit() > 0 ? Math.min(paginationDetail.getLimit(), getBatchSize())
                : getBatchSize();

        // Example: offset 10, page 2 and batch 25 give a first result of 10 + 2 * 25 = 60. Pages
        // are zero-based.
        int startPosition = paginationDetail.getOffset() + paginationDetail.getCurrentPageNumber() * batchSize;

        final TypedQuery<? extends T> query = em.createQuery(criteriaQuery).setFirstResult(startPosition);
        query.setMaxResults(batchSize);

        return query;
    }

    private void applySortCriteria(PaginationDetail<Field, T> paginationDetail, CriteriaQuery<? extends T> criteriaQuery, CriteriaBuilder builder, PathLocator pathLocator) {

        List<Order> orderByList = new ArrayList<Order>();
        for (SortCriteria<Field> sortCriteria : paginationDetail.getSortCriteriaList()) {

            orderByList.add(applySort(criteriaQuery, builder, pathLocator, sortCriteria.getField().getFieldName(), sortCriteria.isAscending()));
        }
        // Adding id to order by to ensure the order is maintained
        orderByList.add(applySort(criteriaQuery, builder, pathLocator, "id", false));
        // orderBy() replaces earlier ordering, so all orders go in one call. The trailing id
        // descending breaks ties between equal sort values, keeping pages stable across requests.
        criteriaQuery.orderBy(orderByList);
    }

    private Order applySort(CriteriaQuery<? extends T> criteriaQuery, CriteriaBuilder builder, PathLocator pathLocator, String key, Boolean value) {
        final Path Path = pathLocator.getPath(key);
        return value ? builder.asc(Path) : builder.desc(Path);
    }

    private int getBatchSize() {
        // If reading the configuration fails, the error is logged and rethrown, so a page query is
        // never asked for zero rows.
        int batchSize = 0;
        try {
            batchSize = this.configurationService.getConfiguration().getBatchSize();
        } catch (Exception ex) {
            logger.error("Error in fetching batch size " + ex);
            throw new IllegalStateException("Error in fetching batch size", ex);
        }
        return batchSize;
    }
}
