/* The schema version of a reports database, which MigrationManager reads and sets in reports
   mode. Each statement ends with ';' at the end of a line. */
CREATE TABLE schema_version (
    major INTEGER NOT NULL,
    minor INTEGER NOT NULL,
    sp INTEGER NOT NULL,
    hotfix INTEGER NOT NULL
);
