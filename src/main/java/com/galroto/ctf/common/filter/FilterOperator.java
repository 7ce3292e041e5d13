package com.galroto.ctf.common.filter;

/**
 * A comparison a {@link Filter} makes; implemented by the operator enums of each
 * {@link FilterType}.
 */
public interface FilterOperator {
}
