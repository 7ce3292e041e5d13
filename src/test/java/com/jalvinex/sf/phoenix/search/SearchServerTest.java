/*
 * Runs one search server for the whole class and drives it over RMI as its clients do. Before the
 * start, a serialized add request is left in the server's batch folder, and the shipped
 * configuration is rewritten so that all data stays in a temporary folder and the server listens
 * on port 10991. Each test sends requests to the index server, waits with awaitIndexed until the
 * queue is drained and the searcher refreshed, then checks the ids that find returns. The tests
 * share one index that is never cleared, so each uses object ids and search words of its own.
 */
package com.jalvinex.sf.phoenix.search;

import static com.jalvinex.sf.phoenix.search.SearchClientExample.field;
import static com.jalvinex.sf.phoenix.search.SearchClientExample.find;
import static com.jalvinex.sf.phoenix.search.SearchClientExample.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.apps.search.IndexRequest;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.rmi.Naming;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.avalon.framework.configuration.DefaultConfigurationBuilder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the search server with the shipped configuration (on a temporary folder and a port of
 * its own) and calls it over RMI as its clients do.
 */
public class SearchServerTest {

    /**
     * As a class rule, the folder exists before startServer and is deleted only after stopServer,
     * so the index and the file storage last through every test.
     */
    @ClassRule
    public static TemporaryFolder smDir = new TemporaryFolder();
    /**
     * Kept so that the replay test can check that the server emptied it.
     */
    private static File smBatchDir;
    private static SearchServerBlock smBlock;
    private static SearchIndexServer smIndexServer;
    /**
     * Looked up once and shared by all tests; the port must match the one written into the
     * configuration.
     */
    private static SearchQueryServer smQueryServer;

    /**
     * The leftover request has to be on disk before SearchServerMain.start, so that the starting
     * server finds it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // a request that a server stopped before indexing it left behind, written as the indexer writes it
        smBatchDir = new File(smDir.getRoot(), "index/tempBatchIndexRequest");
        smBatchDir.mkdirs();
        // The IndexRequest and its ExportDO go through plain Java serialization; the title word
        // Gemini is what the replay test searches for.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(smBatchDir, "proj3001_add")))) {
            out.writeObject(request(new ProjectKey("proj3001"), IndexRequest.TYPE_ADD, field("SfMain_Project_title", "Gemini capsule")));
        }
        String conf;
        try (InputStream in = SearchServerTest.class.getResourceAsStream("/search-server.xml")) {
            // String.replace swaps every occurrence: each "data/search" becomes the temporary
            // folder's path and each "10990" becomes "10991", so the server writes nowhere else
            // and does not clash with one on the default port, such as the one SearchClientExample
            // reaches.
            conf = new String(in.readAllBytes(), "UTF-8").replace("data/search", smDir.getRoot().getPath()).replace("10990", "10991");
        }
        // The RMI names must be bound by the time start returns, because the lookups follow at
        // once.
        smBlock = SearchServerMain.start(new DefaultConfigurationBuilder().build(new ByteArrayInputStream(conf.getBytes("UTF-8"))));
        smIndexServer = (SearchIndexServer) Naming.lookup("//localhost:10991/SearchIndexServer");
        smQueryServer = (SearchQueryServer) Naming.lookup("//localhost:10991/SearchQueryServer");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        smBlock.stop();
    }

    /** Waits until the server has indexed every request and its searcher sees them. */
    private static void awaitIndexed() throws Exception {
        // Both calls return a boolean; asserting it stops the test here rather than later with a
        // misleading empty search result.
        assertTrue(smIndexServer.isEmptySearchIndexQueue());
        assertTrue(smQueryServer.waitForRefreshedSearcher());
    }

    @Test
    public void indexAddsUpdatesDeletesAndExtractsStoredFiles() throws Exception {
        // proj1001 is added as "Apollo rocket" and then updated to "Apollo lander", so afterwards
        // rocket finds nothing; proj1002 is added and then deleted, so Apollo finds only proj1001.
        smIndexServer.processIndexRequest("1", request(new ProjectKey("proj1001"), IndexRequest.TYPE_ADD,
                field("SfMain_Project_title", "Apollo rocket")));
        smIndexServer.processIndexRequest("2", request(new ProjectKey("proj1001"), IndexRequest.TYPE_UPDATE,
                field("SfMain_Project_title", "Apollo lander")));
        smIndexServer.processIndexRequest("3", request(new ProjectKey("proj1002"), IndexRequest.TYPE_ADD,
                field("SfMain_Project_title", "Apollo antenna")));
        // A delete needs no fields: the empty string leaves only the id field in the export XML.
        smIndexServer.processIndexRequest("4", request(new ProjectKey("proj1002"), IndexRequest.TYPE_DELETE, ""));
        // The HTML goes into the raw file storage under the temporary folder, and the request
        // carries only its guid.
        String fileId = new RawFileStorage(new File(smDir.getRoot(), "filestorage"))
                .storeTextFile("<html><body><p>Quarterly zeppelin report</p></body></html>").getGuid();
        // Written by hand rather than with field() because the value needs the encoding attribute
        // that marks it as a stored file id; the word zeppelin can come only from the stored file.
        smIndexServer.processIndexRequest("5", request(new DocumentKey("doc1001"), IndexRequest.TYPE_ADD,
                "<field><field-name>DocMan_Document_content</field-name>"
                + "<field-value encoding=\"fileStorageId\">" + fileId + "</field-value></field>"));
        awaitIndexed();

        assertEquals(new HashSet<>(Arrays.asList("proj1001")), find(smQueryServer, "Apollo", null, ProjectType.getType()));
        assertTrue(find(smQueryServer, "rocket", null, ProjectType.getType()).isEmpty());
        assertEquals(new HashSet<>(Arrays.asList("doc1001")), find(smQueryServer, "zeppelin", null, DocumentType.getType()));
    }

    @Test
    public void queryFindsByWordsWithinRbacClausesAndRefusesInvalidQueries() throws Exception {
        smIndexServer.processIndexRequest("6", request(new ProjectKey("proj2001"), IndexRequest.TYPE_ADD,
                field("SfMain_Project_title", "Mercury orbit") + field("SfMain_Item_folder_project_path", "projects.mercury")));
        smIndexServer.processIndexRequest("7", request(new ProjectKey("proj2002"), IndexRequest.TYPE_ADD,
                field("SfMain_Project_title", "Vostok orbit") + field("SfMain_Item_folder_project_path", "projects.vostok")));
        awaitIndexed();

        assertEquals(new HashSet<>(Arrays.asList("proj2001", "proj2002")), find(smQueryServer, "orbit", null, ProjectType.getType()));
        // The RBAC argument is a query clause on the folder path field; of the two projects that
        // match orbit, it keeps only the one under projects.mercury.
        assertEquals(new HashSet<>(Arrays.asList("proj2001")), find(smQueryServer, "orbit",
                "(SfMain_Item_folder_project_path:projects.mercury)", ProjectType.getType()));
        try {
            // The parenthesis is never closed; fail runs only if the call returns instead of
            // throwing.
            smQueryServer.validateQueryString("orbit AND (", null, false, false);
            fail("an unbalanced query was accepted");
        } catch (SearchQuerySyntaxException expected) {
        }
    }

    @Test
    public void objectWhoseStoredFileCannotBeConvertedIsStillFound() throws Exception {
        // Tika refuses this file; the document must still be indexed, only without the file's text
        String fileId = new RawFileStorage(new File(smDir.getRoot(), "filestorage"))
                .storeTextFile("%PDF-1.4\nnot a pdf at all").getGuid();
        // The title field is what the search below matches; the content field points at a file
        // that starts like a PDF but is not one.
        smIndexServer.processIndexRequest("8", request(new DocumentKey("doc4001"), IndexRequest.TYPE_ADD,
                field("DocMan_Document_title", "Hindenburg memo")
                + "<field><field-name>DocMan_Document_content</field-name>"
                + "<field-value encoding=\"fileStorageId\">" + fileId + "</field-value></field>"));
        awaitIndexed();
        assertEquals(new HashSet<>(Arrays.asList("doc4001")), find(smQueryServer, "Hindenburg", null, DocumentType.getType()));
    }

    @Test
    public void startReplaysRequestsLeftInTheBatchFolder() throws Exception {
        // No request is sent here; the wait covers a run in which this test comes first and the
        // replayed request is still queued.
        awaitIndexed();
        assertEquals(new HashSet<>(Arrays.asList("proj3001")), find(smQueryServer, "Gemini", null, ProjectType.getType()));
        // listFiles returns null for a folder that no longer exists, so this check also needs the
        // folder itself kept, only emptied.
        assertEquals(0, smBatchDir.listFiles().length);
    }
}
