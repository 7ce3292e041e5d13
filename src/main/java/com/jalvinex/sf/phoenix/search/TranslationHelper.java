/*
 * Turns an XML export of entities into Lucene documents and maps search hits back to object ids
 * with their scores. One shared instance is created by initialize, which sets the raw file storage
 * root, the maximum file size, the archive sub-document flag and a conversion timeout in minutes;
 * getTranslationHelper returns null until initialize has run. getDocumentsFromXml walks entity,
 * field and field-value elements. It indexes plain values directly, and converts stored files to
 * text files through getConvertedContent, which runs TikaHelper on a single-thread executor. The
 * text values and converted files of each entity are then combined into one __fulltext__ field.
 * getFieldValuesFromHits reads each hit from an IndexSearcher and keeps the first score seen for
 * each id, in hit order.
 */
package com.jalvinex.sf.phoenix.search;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.xml.XmlException;
import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import org.apache.avalon.framework.logger.AbstractLogEnabled;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.FieldType;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TranslationHelper extends AbstractLogEnabled
{

    /**
     * Set only by initialize, and replaced on each call; callers that already hold an earlier
     * instance keep using it.
     */
    private static TranslationHelper smTranslationHelper;

    /**
     * Holds the size limit and suppression flag as strings; getConvertedContent parses them back
     * on every call.
     */
    private Properties mProperties = new Properties();

    private RawFileStorage mRawFileStorage;
    /**
     * Minutes that getConvertedContent waits for one conversion before giving up.
     */
    private int mIndexingTimeout;

    private static final String SEARCH_MAX_FILE_SIZE = "SearchMaxFileSize";

    private static final String SEARCH_SUPPRESS_ARCHIVE_DOCS =
        "SearchSuppressArchiveSubDocs";

    /**
     * Copies of the StringField types are used so that the constructor can change their norms
     * setting.
     */
    private static final FieldType smNOTSTOREDSTRINGFIELDTYPE = new FieldType(StringField.TYPE_NOT_STORED);
    
    private static final FieldType smSTOREDSTRINGFIELDTYPE = new FieldType(StringField.TYPE_STORED);

    private TranslationHelper(String fileStorageRootPath, long searchMaxFileSize,
            boolean searchSuppressArchiveDocs, int indexingTimeout) {
        mRawFileStorage = new RawFileStorage(new File(fileStorageRootPath));
        mProperties.setProperty(SEARCH_MAX_FILE_SIZE, Long
                .toString(searchMaxFileSize));
        mProperties.setProperty(SEARCH_SUPPRESS_ARCHIVE_DOCS, Boolean
                .toString(searchSuppressArchiveDocs));
        // These field types are static, so every construction changes the same shared objects and
        // keeps norms on for all fields built from them.
        smNOTSTOREDSTRINGFIELDTYPE.setOmitNorms(false);
        smSTOREDSTRINGFIELDTYPE.setOmitNorms(false);
        mIndexingTimeout = indexingTimeout;
    }

    /**
     * Returns null before initialize has been called.
     */
    public static TranslationHelper getTranslationHelper()
    {
        return smTranslationHelper;
    }

    public static void initialize(String fileStorageRootPath,
        long searchMaxFileSize, boolean searchSuppressArchiveSubDocs, int indexingTimeout)
    {
        smTranslationHelper =
            new TranslationHelper(fileStorageRootPath, searchMaxFileSize,
                searchSuppressArchiveSubDocs, indexingTimeout);
    }

    /**
     * Returns a raw map from a per-entity identifier to its Lucene document, with one entry per
     * child element of the root.
     */
    public HashMap getDocumentsFromXml(byte[] content, ObjectType objectType)
        throws XmlException
    {
        /* A map from document id (string representation) to a lucene document.
         */
        HashMap documents = new HashMap();
        Document xmlDocument =
            XmlHelper.parseXml(new ByteArrayInputStream(content));
        
        Element rootElement = xmlDocument.getDocumentElement();
        // the document-entity elements
        Element entity = XmlHelper.getFirstChildElement(rootElement);
        while (entity != null) {
            /*
             * documentID is null by default, until we populate it
             */
            String documentIdentifier = null;
            org.apache.lucene.document.Document luceneDocument = new org.apache.lucene.document.Document();
            /* fullText (in this context) is the concatenation of all the
             * document's field values
             */
            StringBuffer fullText = new StringBuffer();
            // Collects the converted temp files of this entity; they are read again when the
            // __fulltext__ field is built.
            ArrayList outputFiles = new ArrayList();
            // each document-entity element contains a set of field elements
            Element field = XmlHelper.getFirstChildElement(entity);
            while (field != null) {
                // A field element with no child nodes is skipped completely, including its
                // __name__ marker field.
                if (field.hasChildNodes()) {
                    String fieldName = XmlHelper.getChildElementText(
                            field, "field-name");
                    Element fvEl = XmlHelper
                            .getFirstChildOfType(field, "field-value");
                    while (fvEl != null) {
                        String fieldValue = null;
                        byte[] rawFieldValue = XmlHelper.getElementText(fvEl)
                                .getBytes(StandardCharsets.UTF_8);
                        boolean fieldValueIsBinary = false;
                        if (rawFieldValue == null) {
                            fieldValue = "";
                        } else if ("fileStorageId".equals(fvEl
                                .getAttribute("encoding"))) {
                            String rawFileId = new String(rawFieldValue, StandardCharsets.UTF_8);
                            if (rawFileId.isEmpty()) {
                                fieldValue = "";
                            } else {
                                /*
                                 * Set documentIdentifier
                                 */
                                documentIdentifier = rawFileId;
                                fieldValueIsBinary = true;

                                File convertedFile = null;
                                try {
                                    GuidKey storageKey = new GuidKey(rawFileId);
                                    File file = mRawFileStorage.fetchStoredFile(storageKey);
                                    long fileSize = mRawFileStorage.getFileSize(storageKey);
                                    LogUtil.info(getLogger(), "Processing file from raw file storage: " + rawFileId + " (" + fileSize + " bytes)");
                                    LogUtil.logMemorySnapshot(getLogger(), "Converting file contents using Tika.");
                                    // A null result means the file was over the size limit or its
                                    // conversion failed, and nothing is indexed for it.
                                    convertedFile = getConvertedContent(file, objectType);
                                    LogUtil.logMemorySnapshot(getLogger(), "Finished converting file contents.");
                                    if (convertedFile != null) {
                                        outputFiles.add(convertedFile);
                                        // A TextField built from a Reader is tokenized and not
                                        // stored, and it is read when the document is indexed; the
                                        // same file is also read for __fulltext__.
                                        luceneDocument.add(new TextField(fieldName, new BufferedReader(new FileReader(convertedFile))));
                                    }
                                } catch (FileNotFoundException e) {
                                    // Missing or unreadable files are logged and skipped, so the
                                    // rest of the entity is still indexed.
                                    LogUtil.error(getLogger(), "Stored file not found: " + rawFileId + ": " + e.getMessage());
                                } catch (IOException e) {
                                    LogUtil.error(getLogger(), "Error converting stored file: " + rawFileId + ": " + e.getMessage());
                                }
                            }
                        } else {
                            try
                            {
                                // Plain values are decoded back from the UTF-8 bytes taken from
                                // the element text.
                                fieldValue = new String(rawFieldValue,"utf-8");
                            }
                            catch (UnsupportedEncodingException e)
                            {
                                throw new SfSystemException(e);
                            }
                        }
                        /* Add field to document if fieldValue is non-null
                         */
                        if (fieldValue != null) {
                            // The first non-null value becomes the identifier unless a file id
                            // comes later; for the values "artf12" and then file id "abc", the key
                            // ends up as "abc". An empty value "" can also become the identifier.
                            if (documentIdentifier == null) {
                                documentIdentifier = fieldValue;
                            }
                            // A space separates the values; the trim at the end removes the
                            // leading one.
                            fullText.append(" ");
                            fullText.append(fieldValue);
                            // field names ending in "_id" or "Id" are
                            // stored as untokenized strings
                            if ((fieldName.endsWith("_id") || fieldName
                                    .endsWith("Id"))
                                    && !fieldValueIsBinary) {
                                luceneDocument.add(new Field(fieldName,
                                        fieldValue, smSTOREDSTRINGFIELDTYPE));
                            } else {
                                // The "project_path" check is case-sensitive, while "folder_path"
                                // is matched in any case; both are indexed whole and not stored,
                                // and every other name is tokenized.
                                if ((fieldName.endsWith("project_path")
                                        || fieldName.toLowerCase().endsWith(
                                                "folder_path"))
                                        && !fieldValueIsBinary) {
                                    luceneDocument.add(new Field(fieldName,
                                            fieldValue, smNOTSTOREDSTRINGFIELDTYPE));
                                } else {
                                    luceneDocument.add(new TextField(fieldName,
                                            fieldValue, Field.Store.NO));
                                }
                            }
                        }
                        fvEl = XmlHelper
                                .getNextChildOfType(fvEl, "field-value");
                    }
                    // Added once per field element, even when it has no values, recording the
                    // field name as a stored value under "__name__".
                    luceneDocument.add(new Field("__" + fieldName + "__",
                            fieldName, smSTOREDSTRINGFIELDTYPE));
                }
                field = XmlHelper.getNextChildElement(field);
            }
            String fullTextStr = fullText.toString().trim();
            // An entity whose only content was skipped or oversized files gets no __fulltext__
            // field.
            if (fullTextStr.length() > 0 || outputFiles.size() > 0) {
                LogUtil.debug(getLogger(), "Indexing full text.");
                ExportReader reader = new ExportReader(getLogger(), fullTextStr, outputFiles);
                luceneDocument.add(new TextField("__fulltext__", reader));
            }
            // Duplicates get trailing periods: a second "artf1" becomes "artf1.", and a third
            // becomes "artf1..". An entity with no identifier is stored under the null key, and
            // the next such entity gets "null.".
            while (documents.containsKey(documentIdentifier))
            {
                // Append a trailing period until the identifier is unique.
                documentIdentifier += ".";
            }
            documents.put(documentIdentifier, luceneDocument);
            LogUtil.debug(getLogger(), "Added document to lucene index.");
            // Entities are processed strictly in document order, so the first occurrence of an
            // identifier keeps the unsuffixed key.
            entity = XmlHelper.getNextChildElement(entity);
        }

        return documents;
    }

    /**
     * Used for retrieving hits and mapping their object ids to scores.
     * <p>
     * Ordering: the returned map keeps the insertion order of the entries,
     * which follows the order of the given scoreDocs.
     * <p>
     * Iteration: Iterate over scoreDocs. On each iteration, get the document's
     * field with name given by fieldName. If that doesn't exist, try Comment's
     * objectId, then Attachment's objectId. If you find something not yet in
     * the map, use it for the map. If you find nothing, continue.
     * <p>
     * A value taken from the field given by fieldName must match the object
     * type's prefix followed by digits; values taken from the Comment or
     * Attachment objectId are accepted without that check.
     */
    public LinkedHashMap getFieldValuesFromHits(ObjectType objectType,
            ScoreDoc[] scoreDocs, IndexSearcher indexSearcher, String fieldName) {
        /*
         * map is linkedhashmap to maintain the order of the hits
         */
        LinkedHashMap fieldValues = new LinkedHashMap();

        /*
         * object type prefix followed by a number
         */
        Pattern pattern = Pattern.compile(objectType.getPrefix() + "[0-9]+");
        
        // The first occurrence of an id keeps its score; later hits with the same id are ignored.
        for (int i = 0; i < scoreDocs.length; i++) {
            Float score = null;
            boolean verifyPattern = true;
            org.apache.lucene.document.Document document;
            try {
                int docId = scoreDocs[i].doc;
                document = indexSearcher.doc(docId);
                score = new Float(scoreDocs[i].score);
            } catch (IOException e) {
                LogUtil.error(getLogger(), "IOError reading documents from hits");
                // An unreadable hit ends the loop, and only the entries collected so far are
                // returned.
                return fieldValues;
            }
            /*
             * try to retrieve the id stored, in preference of Primary, Comment
             * then Attachment.
             */
            String id = document.get(fieldName);
            // Values taken from the Comment or Attachment fallback skip the prefix check.
            if (id == null || id.length() == 0) {
                id = document.get("SfMain_Comment_objectId");
                verifyPattern = false;
            }
            if (id == null || id.length() == 0) {
                id = document.get("SfMain_Attachment_objectId");
                verifyPattern = false;
            }
            if (id != null && id.length() > 0) {
                if (!fieldValues.containsKey(id)) {
                    // find(0) needs the prefix and digits only somewhere in the id, so with prefix
                    // P both "P12" and "xP12y" pass.
                    if (!verifyPattern || pattern.matcher(id).find(0)) {
                        fieldValues.put(id, score);
                    }
                }
            }
        }
        return fieldValues;
    }
    

    private File getConvertedContent(File file, ObjectType objectType)
        throws IOException
    {
        File outputFile = null;

        // A missing property would fail here, but initialize and the constructor always set it.
        long maxFileSize =
            Long.valueOf(mProperties.getProperty(SEARCH_MAX_FILE_SIZE));

        // A limit of zero or below means no limit; with a limit of 1000 and a 1500-byte file, null
        // is returned and no temp file is created.
        if (maxFileSize > 0 && maxFileSize < file.length())
        {
            return outputFile;
        }

        boolean isDocument = DocumentType.getType().equals(objectType);
        boolean globalSuppressArchiveSubDocs = Boolean.parseBoolean(mProperties
            .getProperty(SEARCH_SUPPRESS_ARCHIVE_DOCS));
        // Archive sub-documents are suppressed for any non-document type, and for documents only
        // when the global flag is true.
        final boolean suppressArchiveSubDocs = !isDocument
            || globalSuppressArchiveSubDocs;
        LogUtil.info(getLogger(), "indexing tika " + file.getName()
            + " using timeout " + mIndexingTimeout);
        LogUtil.info(getLogger(), "SearchSuppressArchiveSubDocs status: " + suppressArchiveSubDocs);
        // The temp file is created before conversion, so it is deleted again in the finally block
        // if conversion fails.
        outputFile = File.createTempFile("trs", null);
        final File outputFile2 = outputFile;
        boolean isConversionFailed = false;
        try
        {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The returned File is ignored; the caller reads the text that TikaHelper writes into
            // outputFile2.
            Future<File> future = executor.submit(new Callable<File>() {
                @Override
                public File call() throws Exception {
                    TikaHelper tikaHelper = new TikaHelper();
                    return tikaHelper.process(file, suppressArchiveSubDocs,
                            outputFile2);
                }
            });
            try {
                // Exceptions thrown by the task arrive here wrapped in an ExecutionException and
                // are handled by the outer catch.
                future.get(mIndexingTimeout, TimeUnit.MINUTES);
            } catch (TimeoutException timeoutException) {
                LogUtil.error(getLogger(), "Tika TimeoutException");
                isConversionFailed = true;
            } finally {
                // shutdownNow runs on both paths and interrupts the worker; a task that timed out
                // is not waited for.
                executor.shutdownNow();
            }
            if (!isConversionFailed)
                LogUtil.info(getLogger(), "Successfully converted file using Tika");
            else
                LogUtil.info(getLogger(), "Tika conversion failed");
        }
        catch (Exception ioex) 
        {
            // Any failure, including an interrupt or an error from the task, marks the conversion
            // as failed rather than throwing to the caller.
            LogUtil.error(getLogger(), "Tika exception: message" + ioex.getMessage());
            LogUtil.error(getLogger(), "Tika exception: cause" + ioex.getCause());
            isConversionFailed = true;
        }
        catch (Throwable t)
        {
            LogUtil.error(getLogger(), "Tika extraction exception: " + t.getMessage());
            isConversionFailed = true;
        }
        finally
        {
            // Only failed conversions delete the temp file; a successful one returns it to the
            // caller.
            if (isConversionFailed && (outputFile != null)) {
                try {
                    outputFile.delete();
                } catch (Exception ex) {
                      LogUtil.error(getLogger(), "Unable to delete output file: " + outputFile.getAbsolutePath());
                }
            }
        }
        // A null result tells getDocumentsFromXml that nothing was converted for this file.
        return isConversionFailed ? null : outputFile;
    }
}
