package com.jalvinex.sf.httptest.rbac;

/**
 * Utilities for the RBAC tests.
 */
public class RbacTestUtil {
}
