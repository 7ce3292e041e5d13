package com.jalvinex.sf.server.apps.tracker;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.tracker.TrackerSummaryList;
import com.jalvinex.sf.server.services.tracker.TrackerSummaryRow;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * The artifact counts of trackers.
 */
public final class TrackerSummaryListQuery {

    private TrackerSummaryListQuery() {
    }

    /**
     * @return the summary row of the tracker (open and closed artifacts, open ones by priority,
     *         points), from the summary of its project
     */
    public static TrackerSummaryList execute(TrackerKey trackerKey) throws NoSuchObjectException {
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerSummaryList summary = trackerService.listTrackerSummary(
                trackerService.getTrackerData(trackerKey, new UserSessionKey[0]).getProjectId(), new UserSessionKey[0]);
        summary.removeIf(row -> !trackerKey.equals(((TrackerSummaryRow) row).getId()));
        return summary;
    }
}
