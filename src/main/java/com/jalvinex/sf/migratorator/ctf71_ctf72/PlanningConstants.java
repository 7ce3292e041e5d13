/*
 * Holds -1, the points_capacity value written and checked by the planning-folder script.
 */
package com.jalvinex.sf.migratorator.ctf71_ctf72;

interface PlanningConstants {
    int CAPACITY_NULL = -1;
}
