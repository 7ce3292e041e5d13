/* Base schema: the schema version the migrator reads and sets, its log, and the table the ETL
   server reads. Each statement ends with ';' at the end of a line. */
CREATE TABLE schema_version (
    major INTEGER NOT NULL,
    minor INTEGER NOT NULL,
    sp INTEGER NOT NULL,
    hotfix INTEGER NOT NULL,
    is_complete BOOLEAN
);
CREATE TABLE migration_log (
    id VARCHAR(64) NOT NULL,
    date_run TIMESTAMP WITH TIME ZONE NOT NULL,
    from_version VARCHAR(32) NOT NULL,
    to_version VARCHAR(32) NOT NULL,
    script_class VARCHAR(255) NOT NULL,
    log_text TEXT NOT NULL,
    CONSTRAINT migration_log_pk PRIMARY KEY (id)
);
CREATE TABLE simbel_project_data (
    simbel_key INTEGER NOT NULL,
    date_created TIMESTAMP WITH TIME ZONE NOT NULL,
    project_id VARCHAR(32) NOT NULL,
    simbel_mode VARCHAR(32),
    status INTEGER NOT NULL,
    CONSTRAINT simbel_project_data_pk PRIMARY KEY (simbel_key)
);
