
[begin]
[type]
[title]create the demo table
[comment]a table for the rows of the demo
create table demo_items (id integer primary key, name varchar(40), price decimal(8,2));
[delimiter]|
[binds]
[end]

[begin]
[type]
[title]create the order table
[comment]a second table with a foreign key, an index and a procedure
create table demo_orders (order_id integer primary key, item_id integer, qty integer, foreign key (item_id) references demo_items (id));
create index demo_orders_qty on demo_orders (qty);
create procedure demo_reprice(in factor decimal(4,2)) modifies sql data update demo_items set price = price * factor;
[delimiter]|
[binds]
[end]

[begin]
[type]
[title]insert rows with binds
[comment]the binds fill [&1] ... [&6]
insert into demo_items values ([&1], '[&2]', [&3]);
insert into demo_items values ([&4], '[&5]', [&6]);
[delimiter]|
[binds]1|apple|0.50|2|pear|0.75
[end]

[begin]
[type]
[title]query the rows
[comment]rows from the id given in the binds
select id, name, price from demo_items where id >= [&1] order by id;
[delimiter]|
[binds]1
[end]

[begin]
[type]
[title]describe the table
[comment]columns of the table, from the metadata
desc demo_items
[delimiter]|
[binds]
[end]
