package com.galroto.ctf.common.services.taskboard;

/**
 * The task board settings of projects.
 */
public interface TaskboardService {

}
