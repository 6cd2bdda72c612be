select count(*) as items from demo_items
