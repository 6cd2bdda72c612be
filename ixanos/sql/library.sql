
[begin]
[type]
[title]tables of a schema
[comment]the tables of the schema given in the binds
select table_schema, table_name, table_type from information_schema.tables where table_schema = '[&1]' order by table_name;
[delimiter]|
[binds]PUBLIC
[end]

[begin]
[type]
[title]run a statement from a file
[comment]@"file" runs the SQL that the file holds
@"sql/library/count_items.sql"
[delimiter]|
[binds]
[end]
