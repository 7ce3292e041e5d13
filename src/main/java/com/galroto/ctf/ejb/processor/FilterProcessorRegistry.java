/*
 * Maps every constant of the boolean, string, date and numeric operator enums to the injected
 * processor for that field type. After injection, initialize fills the map one enum at a time, and
 * callers then get a processor with the filter's own operator as the key. Constants from different
 * enums are distinct keys, so one map holds all four families.
 */
package com.galroto.ctf.ejb.processor;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.BooleanFilterOperator;
import com.galroto.ctf.common.filter.DateFilterOperator;
import com.galroto.ctf.common.filter.FilterOperator;
import com.galroto.ctf.common.filter.NumericFilterOperator;
import com.galroto.ctf.common.filter.StringFilterOperator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

/**
 * 
 * Stores all predefined FilterProcessor implementations
 *
 */
public class FilterProcessorRegistry<F extends Field, T> {

    @Inject
    private BooleanFilterProcessor<F, T> booleanFilterProcessor;

    @Inject
    private StringFilterProcessor<F, T> stringFilterProcessor;

    @Inject
    private DateFilterProcessor<F, T> dateFilterProcessor;

    @Inject
    private NumericFilterProcessor<F, T> numericFilterProcessor;

    /**
     * A map of FilterOperator to FilterProcessor.
     */
    private Map<FilterOperator, FilterProcessor<Field, T>> registry;  

    /**
     * The map is created here so that it exists before initialize fills it.
     */
    private FilterProcessorRegistry() {
        registry = new ConcurrentHashMap<FilterOperator, FilterProcessor<Field, T>>();
    }

    /**
     * Initialize the registry with all the predefined FilterProcessors
     */
    @PostConstruct
    public void initialize() {
        // The annotation makes initialize run after injection, so the four processor fields are
        // set before they are stored.
        for (BooleanFilterOperator booleanFilterOperator : BooleanFilterOperator
                .values()) {
            registerFilterProcessor(booleanFilterOperator, booleanFilterProcessor);
        }

        for (StringFilterOperator stringFilterOperator : StringFilterOperator
                .values()) {
            registerFilterProcessor(stringFilterOperator, stringFilterProcessor);
        }
        
        for (DateFilterOperator dateFilterOperator : DateFilterOperator
                .values()) {
            registerFilterProcessor(dateFilterOperator, dateFilterProcessor);
        }
        
        for (NumericFilterOperator numericFilterOperator : NumericFilterOperator
                .values()) {
            registerFilterProcessor(numericFilterOperator, numericFilterProcessor);
        }
    }

    /**
     * Register a FilterProcessor with this Registry.
     */
    private void registerFilterProcessor(FilterOperator filterOperator,
            FilterProcessor<Field, T> filterProcessor) {
        this.registry.put(filterOperator, filterProcessor);
    }

    /**
     * Get the FilterProcessor for the FilterOperator 
     * 
     * @return the FilterProcessor
     */
    public FilterProcessor<Field, T> getFilterProcessor(
            FilterOperator filterOperator) {
        // An operator from none of the four enums returns null, and a null operator throws
        // NullPointerException from ConcurrentHashMap.
        return registry.get(filterOperator);
    }

}
