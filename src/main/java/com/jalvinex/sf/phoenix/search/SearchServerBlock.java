package com.jalvinex.sf.phoenix.search;

import com.jalvinex.sf.server.apps.search.IndexRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;

import javax.naming.NamingException;

import org.apache.avalon.framework.activity.Initializable;
import org.apache.avalon.framework.activity.Startable;
import org.apache.avalon.framework.configuration.Configurable;
import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;
import org.apache.avalon.framework.logger.AbstractLogEnabled;

/**
 * Class to set up the RMI server which is the search engine.
 */
@SuppressWarnings("deprecation")
public class SearchServerBlock extends AbstractLogEnabled implements Configurable, Startable, Initializable {

    // -- Private Variables -------------------------------------------------

    /** Location of the search index */
    private String mSearchIndexLocation;

    /** Where we setup the RMI index server */
    private String mSearchRmiHost;

    /** Port where RMI services are deployed */
    private int mSearchRmiPort;

    /** File storage location */
    private String mFileStorageLocation;

    /** this field contains classname for configuring analyzer for lucene index and search */
    private String mAnalyzerClass = null;

    /** Max size of a file to index */
    private long mSearchMaxFileSize;

    /** Whether or not to include embedded documents */
    private boolean mSearchSuppressArchiveSubDocs;

    /** MAximum number of concurrent index threads we allow before the queue fills up */
    private int mMaximumConcurrentIndexerThreads;

    /** Directory holding pending index request object files, processed at bootup */
    private File mIndexRequestFileTempLocationDirectory;

    /** Merge policy settings. */
    private int mMaxMergeSegmentsAtOnceNormal;
    private int mMaxMergeSegmentsAtOnceExplicit;
    private int mMaxMergeSegmentsSizeInMB;

    /**
     * Read from IndexingTimeout and passed only to TranslationHelper.
     */
    private int indexingTimeout;

    // -- Constants and Static Variables ------------------------------------

    // RMI Server properties
    private static Registry smRegistryServer = null;
    /**
     * Static, so every block instance shares the one initializer. initialize marks it running and
     * stop marks it not running.
     */
    private static SearchServerInitializer smServerInit = null;

    /** Indexer queue size we will have is INDEXER_QUEUE_SIZE_MULTIPLE * THREAD POOL SIZE,
     where THREAD POOL SIZE is mMaximumConcurrentIndexerThreads. */
    private static final int INDEXER_QUEUE_SIZE_MULTIPLE = 2;

    /**
     * Keyed by RMI URL. Each server is held twice: the exported object under its URL and its stub
     * under URL + "_Stub". The map is emptied in stop.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Remote> smStubs = new HashMap();

    // -- Public Methods ----------------------------------------------------

    /**  Lifecycle configure */
    public void configure(final Configuration configuration) throws ConfigurationException {
        // Every numeric child goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException, not ConfigurationException.
        mSearchIndexLocation = configuration.getChild("SearchIndexLocation").getValue();

        mSearchRmiHost = configuration.getChild("SearchRmiHost").getValue();

        mSearchRmiPort = Integer.parseInt(configuration.getChild("SearchRmiPort").getValue());

        mFileStorageLocation = configuration.getChild("FileStorageLocation").getValue();

        mMaximumConcurrentIndexerThreads =
                Integer.parseInt(configuration.getChild("MaximumConcurrentIndexerThreads").getValue());

        mMaxMergeSegmentsAtOnceNormal =
                Integer.parseInt(configuration.getChild("LuceneMaxMergeSegmentsAtOnceNormal").getValue());
        mMaxMergeSegmentsAtOnceExplicit =
                Integer.parseInt(configuration.getChild("LuceneMaxMergeSegmentsAtOnceExplicit").getValue());
        mMaxMergeSegmentsSizeInMB =
                Integer.parseInt(configuration.getChild("LuceneMaxMergeSegmentsSizeInMB").getValue());

        indexingTimeout = Integer.parseInt(configuration.getChild("IndexingTimeout").getValue());

        // This check runs only after the integers are parsed, so a bad number fails before an
        // empty storage location does.
        if (mFileStorageLocation == null || mFileStorageLocation.length() == 0) {
            getLogger().fatalError("file storage location must be set");
            throw new ConfigurationException("file storage location must be set");
        }

        this.mAnalyzerClass = configuration.getChild("LuceneAnalyzer").getValue();
        // Boolean.valueOf gives false for any text other than "true" (ignoring case).
        mSearchMaxFileSize = Long.valueOf(configuration.getChild("SearchMaxFileSize").getValue()).longValue();
        mSearchSuppressArchiveSubDocs =
                Boolean.valueOf(configuration.getChild("SearchSuppressArchiveSubDocs").getValue()).booleanValue();
    }

    /** LifeCycle initialize */
    public void initialize() {
        // Order matters here. The backup folder must exist before pending request files are
        // listed, and the writer must be open before those requests are replayed. The processing
        // pool is sized to threads * INDEXER_QUEUE_SIZE_MULTIPLE, so 5 threads give 10.
        LogUtil.info(getLogger(), "Initializing Search Indexer Service ...");
        // Setup the proxy for the server
        smServerInit = SearchServerInitializer.getInstance();

        // Create request processing pool
        IndexRequestProcessPool.initialize(mMaximumConcurrentIndexerThreads * INDEXER_QUEUE_SIZE_MULTIPLE);
        TranslationHelper.initialize(mFileStorageLocation, mSearchMaxFileSize, mSearchSuppressArchiveSubDocs, indexingTimeout);
        TranslationHelper.getTranslationHelper().enableLogging(getLogger());
        IndexingExecutorService.initialize(mMaximumConcurrentIndexerThreads);

        // backup folder used for logging Index Request for crash recovery of an explicit Flush
        createIfNotExistTempBackupFolder(mSearchIndexLocation);

        // Initialize the lucene index writer
        IndexWriterHelper.INSTANCE.enableLogging(getLogger());
        TieredMergePolicySettings tieredMergePolicySettings =
                new TieredMergePolicySettings(mMaxMergeSegmentsAtOnceNormal,
                        mMaxMergeSegmentsAtOnceExplicit,
                        mMaxMergeSegmentsSizeInMB);

        // The writer is opened before smServerInit.initialize, so isRunning turns true only after
        // the index is ready.
        IndexWriterHelper.INSTANCE.initializeIndexWriter(mSearchIndexLocation, mAnalyzerClass, tieredMergePolicySettings);
        IndexSearcherHelper.INSTANCE.enableLogging(getLogger());
        // The service is marked running before pending requests are replayed and before start
        // binds any RMI name.
        smServerInit.initialize();

        // Load partial index requests if any for processing.
        // This is to handle crash recovery of an explicit Flush
        checkForPendingRequestFilesToBeIndexed();
    }

    /**
     *  when search indexing is done per index request basis then to
     *  support crash recovery, an index request is saved to disk.
     *  While doing a Flush again there might be index requests existing
     *  on the disk. To argument this partial performed index,
     *  we process these existing partial files on startup.
     */
    private void checkForPendingRequestFilesToBeIndexed() {
        // Each file in the folder is deserialized as an IndexRequest and processed synchronously,
        // one after another. A file that cannot be opened or read is logged and skipped, and the
        // loop moves on to the next.
        if (mIndexRequestFileTempLocationDirectory.listFiles().length > 0) {
            // One IndexHelper is shared by all pending requests.
            IndexHelper ih = new IndexHelper();
            ih.enableLogging(getLogger());
            for (File serializedObjectFile : mIndexRequestFileTempLocationDirectory.listFiles()) {
                ObjectInputStream inputStream = null;
                try {
                    inputStream = new ObjectInputStream(new FileInputStream(serializedObjectFile.getPath()));
                    IndexRequest serializedIndexRequest = (IndexRequest) inputStream.readObject();
                    IndexRequestProcessor rp =
                            new IndexRequestProcessor(ih, serializedIndexRequest, new File(serializedObjectFile.getPath()));
                    rp.enableLogging(getLogger());
                    rp.process();

                } catch (FileNotFoundException e) {
                    LogUtil.error(getLogger(), "Error retrieving saved object file", e);
                } catch (IOException e) {
                    LogUtil.error(getLogger(), "Error retrieving saved object file", e);
                } catch (ClassNotFoundException e) {
                    LogUtil.error(getLogger(), "Error retrieving saved object file", e);
                } finally {
                    // The stream is closed on every path. A failure to close is ignored because
                    // the request has already been handled or skipped.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            // nothing more to do with this file
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates <indexLocation>/tempBatchIndexRequest if absent, with any missing parent folders.
     * The folder is kept for recovery and handed to
     * SearchIndexServerImpl.
     */
    private void createIfNotExistTempBackupFolder(String indexLocation) {
        File indexRequestFileDirectory = new File(indexLocation, "tempBatchIndexRequest");
        if (!indexRequestFileDirectory.exists()) {
            indexRequestFileDirectory.mkdirs();
        }
        mIndexRequestFileTempLocationDirectory = indexRequestFileDirectory;
    }

    /** Lifecycle start */
    public void start() throws NamingException, RemoteException {
        LogUtil.info(getLogger(), "Starting Search Indexer Service ...");

        /*
         Spawn the rmi registry (or get one if there is one. Note that things
         will not work if there is one running but it does not have
         all the classes you need in it's classpath
         */
        try {
            // If a registry already holds the port, createRegistry throws. Binding then goes to
            // that registry through the Naming URLs.
            smRegistryServer = LocateRegistry.createRegistry(mSearchRmiPort);
        } catch (RemoteException re) {
            // Registry already exists
            smRegistryServer = LocateRegistry.getRegistry(mSearchRmiPort);
        }

        // The index server is bound first. If its registration throws, the query server is not
        // registered.
        registerIndexServer();
        registerQueryServer();
    }

    /** Register the index server with the RMI server and prebind */
    private void registerIndexServer() throws RemoteException {
        try {
            // Register a new search index server
            final SearchIndexServer searchIndexServer = new SearchIndexServerImpl(getLogger(), mSearchIndexLocation,
                    mIndexRequestFileTempLocationDirectory);

            // rebind replaces any existing binding under the same name, so a stale entry from an
            // earlier run does not block startup.
            Naming.rebind(this.getSearchIndexUrl(), (Remote) searchIndexServer);
            smStubs.put(this.getSearchIndexUrl(), (Remote) searchIndexServer);
            smStubs.put(this.getSearchIndexUrl() + "_Stub", UnicastRemoteObject.toStub((Remote) searchIndexServer));

        } catch (MalformedURLException mue) {
            // Wrapped so callers of start only see RemoteException.
            throw new RemoteException("Error registering search index server.", mue);
        }
    }

    /** Register the query server in RMI with the server and prebind */
    private void registerQueryServer() throws RemoteException {
        try {
            // Register a new search query server
            final SearchQueryServer searchQueryServer = new SearchQueryServerImpl(getLogger(), mAnalyzerClass);
            Naming.rebind(this.getSearchQueryUrl(), (Remote) searchQueryServer);

            smStubs.put(this.getSearchQueryUrl(), (Remote) searchQueryServer);
            smStubs.put(this.getSearchQueryUrl() + "_Stub", UnicastRemoteObject.toStub((Remote) searchQueryServer));

        } catch (MalformedURLException mue) {
            throw new RemoteException("Error registering search query server.", mue);
        }
    }

    /** LifeCycle stop --> Undeploy comp.xml */
    public void stop() throws RemoteException, NamingException {
        // If the index name is not bound, the query unbind and registry unexport are skipped. The
        // finally block still tears down the pool, searcher, writer and running flag.
        try {
            // Undeploy from the RMI server
            Naming.unbind(this.getSearchIndexUrl());
            Naming.unbind(this.getSearchQueryUrl());
            // With force set to true, the registry is unexported even if calls are in progress.
            try {
                UnicastRemoteObject.unexportObject(smRegistryServer, true);
            } catch (NoSuchObjectException nsoe) {
                // registry was obtained from another process, not exported here
            }
        } catch (NotBoundException nbe) {
            throw new RemoteException("Server Not RMI Bound", nbe);
        } catch (MalformedURLException mue) {
            throw new RemoteException("Malformed URL?", mue);
        } finally {
            // Destroy the request processing pool
            IndexRequestProcessPool.destroy();
            // The searcher manager is closed before the index writer.
            IndexSearcherHelper.INSTANCE.closeSearcherManager();
            IndexWriterHelper.INSTANCE.closeIndexWriter();
            smServerInit.destroy();
            for (Map.Entry<String, Remote> entry : smStubs.entrySet()) {
                if (!entry.getKey().endsWith("_Stub")) {
                    try {
                        UnicastRemoteObject.unexportObject(entry.getValue(), true);
                    } catch (NoSuchObjectException nsoe) {
                        // not exported in this JVM
                    }
                }
            }
            smStubs.clear();
            LogUtil.info(getLogger(), "Search Indexer Service undeployed successfully!");
            System.gc();
        }
    }

    /** @return search index url */
    private String getSearchIndexUrl() {
        // For example, host "search" and port 1099 give //search:1099/SearchIndexServer. rebind
        // and unbind build the same string, so they always match.
        return "//" + mSearchRmiHost + ":" + mSearchRmiPort + "/" + "SearchIndexServer";
    }

    /** @return search query url */
    private String getSearchQueryUrl() {
        return "//" + mSearchRmiHost + ":" + mSearchRmiPort + "/" + "SearchQueryServer";
    }

}
