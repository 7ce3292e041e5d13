/*
 * Unit test that runs RecentAccessHelperBean under CDI-Unit, with each collaborator replaced by a
 * Mockito mock produced as an alternative. setUp fills a list with twenty recent-access records
 * for one user and stubs the repository to return that list and its size. The test prunes to a
 * limit of five, then checks through the mock that fifteen removals happened and that none of them
 * touched the last five records.
 */
package com.galroto.ctf.auditing.ejb.impl;

import com.galroto.ctf.applicationregistry.service.ApplicationRegistryService;
import com.galroto.ctf.auditing.RecentAccessType;
import com.galroto.ctf.auditing.model.RecentAccess;
import com.galroto.ctf.auditing.repository.RecentAccessRepository;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.cache.service.CacheService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.pluggable.service.PluggableService;
import com.jalvinex.sf.server.types.ObjectKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.enterprise.inject.Produces;
import javax.inject.Inject;

import org.jglue.cdiunit.AdditionalClasses;
import org.jglue.cdiunit.CdiRunner;
import org.jglue.cdiunit.ProducesAlternative;
import org.jglue.cdiunit.ejb.SupportEjb;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.mockito.Mock;
import org.mockito.Mockito;

@SupportEjb
@RunWith(CdiRunner.class)
@AdditionalClasses(RecentAccessHelperBean.class)
public class RecentAccessHelperBeanUnitTest {

    @Inject
    RecentAccessHelperBean recentAccessHelperBean;

    @Produces @ProducesAlternative @Mock
    Logger logger;

    @Produces @ProducesAlternative @Mock
    private RecentAccessRepository recentAccessRepository;

    @Produces @ProducesAlternative @Mock
    private ApplicationRegistryService applicationRegistryService;

    @Produces @ProducesAlternative @Mock
    private CacheService cacheService;

    @Produces @ProducesAlternative @Mock
    private DocumentService documentService;

    @Produces @ProducesAlternative @Mock
    private PluggableService pluggableService;

    @Produces @ProducesAlternative @Mock
    private CoreService coreService;

    private static final String PREFIX = "proj100";
    private static final String USER_KEY = "user1003";
    private static final int TOTAL_SIZE = 20;
    private static final int LIMIT = 5;
    /**
     * Holds the generated records in creation order. The stubbed findByUserAndType returns this
     * same instance, so the test can pick out records by position.
     */
    private static final ArrayList<RecentAccess> recentAccessesList = new ArrayList<RecentAccess>();

    @Before
    public void setUp() throws Exception {
        recentAccessesList.addAll(generateData(PREFIX, RecentAccessType.PROJECTS, USER_KEY, TOTAL_SIZE));

        // Both stubs match any user id and any type, so the bean sees the same twenty records
        // whatever arguments it passes.
        Mockito.when(recentAccessRepository.getRecentObjectCount(Matchers.anyString(), Matchers.any(RecentAccessType.class))).
                thenReturn(recentAccessesList.size());

        Mockito.when(recentAccessRepository.findByUserAndType(Matchers.anyString(), Matchers.any(RecentAccessType.class))).
                thenReturn(recentAccessesList);

        Mockito.when(applicationRegistryService.getObjectKey(Matchers.anyString())).thenReturn(Mockito.mock(ObjectKey.class));

        // Makes removal a no-op; the calls are only recorded so the test can verify them later.
        Mockito.doNothing().when(recentAccessRepository).remove(Matchers.any(RecentAccess.class));
    }


    @Test
    public void testPruneRecentAccessForUser() {
        recentAccessHelperBean.pruneRecentAccessForUser(USER_KEY, RecentAccessType.PROJECTS, LIMIT);
        // 15 items are removed.
        Mockito.verify(recentAccessRepository, Mockito.times(15)).remove(Matchers.any(RecentAccess.class));
        // Verify the last five items are never to be deleted.
        for (int index = 0; index < LIMIT; index += 1) {
            // For index 0 to 4 this checks positions 19 down to 15, the five records with the
            // latest creation dates.
            Mockito.verify(recentAccessRepository, Mockito.never()).remove(recentAccessesList.get(TOTAL_SIZE - (index + 1)));
        }
    }


    /**
     * Builds totalSize records with object ids prefix+0 through prefix+(totalSize-1), all for the
     * same user and type.
     */
    private List<RecentAccess> generateData(String prefix, RecentAccessType type, String userId, int totalSize) throws Exception {
        List<RecentAccess> recentAccessesList = new ArrayList<RecentAccess>();
        for (int i = 0; i < totalSize; i++) {
            RecentAccess recentAccess = new RecentAccess();
            recentAccess.setObjectId(prefix + i);
            recentAccess.setAccessType(type.toString());
            recentAccess.setUserId(userId);
            // The 10 ms sleep after each add gives every record a later date than the one before
            // it, so list order matches date order.
            recentAccess.setDateCreated(new Date());
            recentAccessesList.add(recentAccess);
            // make sure sequence of data
            Thread.sleep(10);
        }
        return recentAccessesList;
    }
}
