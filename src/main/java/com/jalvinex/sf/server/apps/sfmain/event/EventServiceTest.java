/*
 * Integration tests for the event service: each test registers a listener, sometimes with a
 * category and operation filter, runs a real server action, then reads the event the listener
 * captured and checks its category and operation. The actions come from the helpers below:
 * creating a document in a new test project, or creating, updating and deleting a repository on a
 * mock SCM external system. The mock system is reused when a matching one already exists and added
 * otherwise. Every test removes its listener after use so its registration does not carry into
 * other tests.
 */
package com.jalvinex.sf.server.apps.sfmain.event;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.event.service.EventService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.integration.model.ExternalSystem;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.scm.service.ScmService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.event.Event;
import com.jalvinex.sf.server.services.event.EventCategoryFilter;
import com.jalvinex.sf.server.services.event.EventFilter;
import com.jalvinex.sf.server.services.event.EventListener;
import com.jalvinex.sf.server.services.event.IllegalEventCategoryException;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Tests the EventService.
 */
public class EventServiceTest extends SfServerCactusTestCase {

    //
    // Constructor
    //

    public EventServiceTest(String name) {
        super(name);
    }

    //
    // TestCase methods
    //

    private EventService mEventService;

    /**
     * The base class setup runs first, then the event service reference is fetched again before
     * every test.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mEventService = ServiceUtil.getEventService();
    }

    //
    // Auxillary methods
    //

    private void generateBasicEvent() throws Exception {
        DocumentService docman = ServiceUtil.getDocumentService();
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        // Every service call in this class passes an empty session key array rather than a real
        // session.
        RawFileStorage rawFileStorage = fileStorageService.getRawFileStorage(new UserSessionKey[0]);
        GuidKey contentId = rawFileStorage.storeTextFile("Contents for foo.txt");
        ProjectDO projectData = createTestProject("evnt");

        FolderPath appFolder = DocManApplication.getApplicationFolder(projectData.getPath());
        // The root folder path is the project's application folder plus the segment "root".
        FolderPath rootFolder = new FolderPath(appFolder, "root");
        Set<String> tagIds = new HashSet<String>();
        docman.createDocument(rootFolder, "title", "description", "comment", Locale.ENGLISH, "text/plain", "foo.txt",
                contentId, 0L, null, "Draft", false, tagIds, new UserSessionKey[0]);
    }

    /**
     * Returns the key of a MOCK_SCM external system whose RequireApproval setting matches the
     * argument and that has a base URL, adding a new one only when the search finds none.
     */
    private ExternalSystemKey getMockSystemKey(boolean requireApproval) {
        IntegrationService integrationService = ServiceUtil.getIntegrationService();

        String reqApprovalStr = Boolean.toString(requireApproval);
        ExternalSystemKey systemId = null;
        try {
            systemId = getExistingServerKey("MOCK_SCM", requireApproval, true);
            if (systemId == null) {
                // RequireApproval is stored through Boolean.toString, so a later search that
                // compares the text "true" or "false" finds this system and does not add another
                // one.
                NamedValue[] params = new NamedValue[] {
                        new NamedValue("RequireApproval", reqApprovalStr),
                        new NamedValue("RepositoryBaseUrl", "http://localhost/baseUrl"),
                        new NamedValue("ScmViewerUrl", "http://localhost/integration/viewvc/viewvc.cgi") };
                ExternalSystemDO systemData = integrationService.addExternalSystem(getRandomSfName("scm"),
                        "Test System - " + reqApprovalStr, "MOCK_SCM", "SCM", params,
                        new UserSessionKey[0]);
                systemId = systemData.key();
            }
            return systemId;
        }
        catch (ExternalSystemInvalidException e) {
            // The exception is wrapped because the method declares no checked exceptions.
            throw new SfSystemException(e);
        }
    }

    /**
     * Scans the SCM external systems and returns the first one that matches, or null when there is
     * no list or no match. A system matches when its adapter name is equal, its RequireApproval
     * parameter equals the requested value (a missing one counts as "false"), and, when
     * requireBaseUrl is set, it has a RepositoryBaseUrl. For example, a search with
     * requireApproval false accepts a system that has no RequireApproval parameter.
     */
    private ExternalSystemKey getExistingServerKey(String adapterName, boolean requireApproval,
            boolean requireBaseUrl) {
        IntegrationService integrationService = ServiceUtil.getIntegrationService();

        ExternalSystemKey systemId = null;
        List<ExternalSystem> externalSystemList = integrationService.listExternalSystems("SCM",
                new UserSessionKey[0]);
        String reqApprovalStr = Boolean.toString(requireApproval);
        if (externalSystemList != null) {
            Iterator iterator = externalSystemList.iterator();
            // The null check on systemId ends the scan at the first match.
            while (systemId == null && iterator.hasNext()) {
                ExternalSystem row = (ExternalSystem) iterator.next();
                // Calling equals on the argument means a row with a null adapter name is skipped
                // instead of throwing.
                if (adapterName.equals(row.getAdapterName())) {
                    try {
                        // The adapter parameters come from a second lookup by the row's id.
                        ExternalSystemDO systemData = integrationService.getExternalSystemData(row.getId(),
                                new UserSessionKey[0]);
                        NamedValues params = systemData.getAdapterParams();
                        String adapterApprovalStr = params.get("RequireApproval");
                        if (adapterApprovalStr == null) {
                            adapterApprovalStr = "false";
                        }
                        if (adapterApprovalStr.equals(reqApprovalStr)) {
                            if (!requireBaseUrl || (null != params.get("RepositoryBaseUrl"))) {
                                systemId = new ExternalSystemKey(row.getId());
                            }
                        }
                    }
                    catch (NoSuchObjectException e) {
                        // A system that was listed but cannot be fetched by id ends the helper
                        // with an unchecked exception.
                        throw new SfSystemException(e);
                    }
                }
            }
        }
        return systemId;
    }

    /**
     * Creates a repository in a new project on a mock SCM system that needs no approval. The title
     * and description come from the random name, so a name N gives "Ntitle" and "Ndesc". It
     * returns the repository data so the update and delete helpers can act on the same repository.
     */
    private RepositoryDO generateRepoCreateEvent() throws Exception {
        ScmService scmService = ServiceUtil.getScmService();
        String nameA = getRandomSfName("rep");
        ProjectDO projectData = createTestProject("evntrepo");
        ExternalSystemKey location = getMockSystemKey(false);
        RepositoryDO repoData = scmService.createRepository(projectData.getPath(), nameA, nameA + "title", nameA
                + "desc", false, location, "", false, false, new UserSessionKey[0]);
        return repoData;
    }

    private void generateRepoUpdateEvent(RepositoryDO repoData) throws Exception {
        ScmService scmService = ServiceUtil.getScmService();
        String newTitle = "newTitle";
        String newDescription = "newDescription";

        // Make a change to the repository
        repoData.setTitle(newTitle);
        // These setters change the caller's object, so the repository data passed in afterwards
        // holds the new values.
        repoData.setDescription(newDescription);
        repoData.setIdRequiredOnCommit(true);
        // Saving the changed data is the step that should raise the update event.
        scmService.setRepositoryData(repoData, new UserSessionKey[0]);
    }

    /**
     * Deletes the repository by the key from its data object.
     */
    private void generateRepoDeleteEvent(RepositoryDO repoData) throws Exception {
        ScmService scmService = ServiceUtil.getScmService();

        // delete the repository
        scmService.deleteRepository(repoData.key(), new UserSessionKey[0]);
    }

    /**
     * Builds a filter that passes one event category and one operation; the filter may reject the
     * category with IllegalEventCategoryException.
     */
    private EventFilter createCategoryFilter(String category, String operation) throws IllegalEventCategoryException {
        EventCategoryFilter eventFilter = new EventCategoryFilter();
        eventFilter.passEventCategory(category);
        eventFilter.passEventOperation(operation);
        return eventFilter;
    }

    //
    // Tests
    //

    public void testEventListenerRegistration() throws Exception {
        // The first half checks that registering with a filter lists the listener and links it to
        // that same filter.
        EventListener eventListener = new SampleEventListener();
        EventFilter eventFilter = createCategoryFilter("object", "create");
        mEventService.registerEventListener(eventListener, eventFilter);
        Set listeners = mEventService.getListeners();
        if (!listeners.contains(eventListener)) {
            fail("Listener/filter not registered.");
        }
        EventFilter filter = mEventService.getFilterForListener(eventListener);
        assertEquals("Listener not associated with the right filter.", filter, eventFilter);
        mEventService.removeEventListener(eventListener);

        // The second half uses a new listener and checks that registering with a null filter still
        // lists it, but returns no filter for it.
        eventListener = new SampleEventListener();
        mEventService.registerEventListener(eventListener, null);
        listeners = mEventService.getListeners();
        if (!listeners.contains(eventListener)) {
            fail("Listener not registered.");
        }
        filter = mEventService.getFilterForListener(eventListener);
        if (filter != null) {
            fail("Listener registered without filter is associated with unknown filter.");
        }
        mEventService.removeEventListener(eventListener);
    }

    public void testEventNotification() throws Exception {
        // The filter asks for category "object", while the test expects the listener to receive
        // the more specific category "object.item." plus the document type name.
        SampleEventListener eventListener = new SampleEventListener();
        EventFilter eventFilter = createCategoryFilter("object", "create");
        mEventService.registerEventListener(eventListener, eventFilter);
        try {
            generateBasicEvent();
            Event createEvent = eventListener.getEvent();
            assertEquals("event category is correct", "object.item." + DocumentType.getType().getObjectTypeName(),
                    createEvent.getEventCategory());
            assertEquals("event operation is correct", "create", createEvent.getEventOperation());
        }
        finally {
            // Removing the listener in finally takes it off even when an assertion fails.
            mEventService.removeEventListener(eventListener);
        }
    }

    public void testRepoEventNotification() throws Exception {
        // One listener instance is used for three phases, create, update and delete; between
        // phases it is removed and registered again with a filter for the next operation.
        SampleEventListener eventListener = new SampleEventListener();
        EventFilter eventFilter = createCategoryFilter("object.folder", "create");
        mEventService.registerEventListener(eventListener, eventFilter);
        RepositoryDO repoData = generateRepoCreateEvent();
        // Get event from event listener and check contents
        Event event = eventListener.getEvent();
        // Repository events are expected under "object.folder." plus the repository type name.
        assertEquals("event category is folder", "object.folder." + RepositoryType.getType().getObjectTypeName(),
                event.getEventCategory());
        assertEquals("event operation is create", "create", event.getEventOperation());

        // Change the event listeners filter to get update events for repositories
        mEventService.removeEventListener(eventListener);
        // The listener was removed just above, so registering it again puts the new update filter
        // in place of the create filter.
        eventFilter = createCategoryFilter("object.folder", "update");
        mEventService.registerEventListener(eventListener, eventFilter);

        generateRepoUpdateEvent(repoData);

        event = eventListener.getEvent();
        assertEquals("event category is folder", "object.folder." + RepositoryType.getType().getObjectTypeName(),
                event.getEventCategory());
        assertEquals("event operation is update", "update", event.getEventOperation());

        // Change the event listeners filter to get delete events for repositories
        mEventService.removeEventListener(eventListener);
        // This filter for delete events takes the place of the update filter in the same way.
        eventFilter = createCategoryFilter("object.folder", "delete");
        mEventService.registerEventListener(eventListener, eventFilter);

        generateRepoDeleteEvent(repoData);

        event = eventListener.getEvent();
        assertEquals("event category is folder", "object.folder." + RepositoryType.getType().getObjectTypeName(),
                event.getEventCategory());
        assertEquals("event operation is delete", "delete", event.getEventOperation());

        mEventService.removeEventListener(eventListener);
    }

    //
    // Helper methods
    //

    private Object getValue(Object instance, String property) throws Exception {
        // Builds a getter name from the property, so "title" becomes "getTitle". An empty property
        // makes substring throw. A null parameter-type array and a null argument array both mean
        // "no parameters" to reflection, so only a public no-argument getter is found and called.
        String methodName = "get" + property.substring(0, 1).toUpperCase() + property.substring(1);
        Method method = instance.getClass().getMethod(methodName, (Class[])null);
        return method.invoke(instance, (Object[])null);
    }
}
