package com.galroto.ctf.common.server.report.domain;

/**
 * A saved report of a project.
 */
public interface Report {

}
