-- Schema of every table and UDT the model maps (driver 3.11.5 mapper: enums registered in
-- CassandraDB.connect are ints, FileUploadType and PcArtifactType are stored by name as text),
-- then the tables of test_partition_size_vs_repair. Single node: replication factor 1.

CREATE KEYSPACE IF NOT EXISTS cumulis WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
USE cumulis;

-- UDTs, each after the UDTs it holds
CREATE TYPE IF NOT EXISTS fl_access (auth_scheme text, default_audience text, default_scope text, key text, refresh_token_ttl int, token_ttl int);
CREATE TYPE IF NOT EXISTS res_access (auth_scheme text, default_audience text, default_scope text, key text, refresh_token_ttl int, token_ttl int);
CREATE TYPE IF NOT EXISTS udt_price_profile (carrier_id text, carrier_name text, country_code text, currency_code text, hni text, price text, provider int);
CREATE TYPE IF NOT EXISTS udt_product (created_date timestamp, icons map<text, text>, id text, name text, pid text, price_profiles list<frozen<udt_price_profile>>, qty int, related_good_id text, type int, version text);
CREATE TYPE IF NOT EXISTS udt_order (created_date bigint, id text, owner_id text, owner_type int, products list<frozen<udt_product>>);
CREATE TYPE IF NOT EXISTS udt_receipt_product (id text, price_profile frozen<udt_price_profile>, related_good_id text);
CREATE TYPE IF NOT EXISTS udt_receipt_order (id text, products list<frozen<udt_receipt_product>>);
CREATE TYPE IF NOT EXISTS udt_receipt ("order" frozen<udt_receipt_order>, iat bigint, iss text, nbf bigint, product map<text, text>, typ text, user map<text, text>, verify text);
CREATE TYPE IF NOT EXISTS udt_transaction_error (code int, message text);
CREATE TYPE IF NOT EXISTS udt_verified_info (reason text, status text, verification_id text, verified_at bigint);
CREATE TYPE IF NOT EXISTS app_staged_rollout_info (user_fraction double, user_group_seed int);
CREATE TYPE IF NOT EXISTS supports (email text, telephone text, url text);
CREATE TYPE IF NOT EXISTS developer (date_of_entry bigint, email text, name text, privacy text, supports frozen<supports>, url text);
CREATE TYPE IF NOT EXISTS app_label (name text, subtitle text, description text);

-- core
CREATE TABLE IF NOT EXISTS account2role_2 (cursor int, account_id text, role_id text, aid text, deleted boolean, pid text, PRIMARY KEY ((cursor), account_id, role_id));
CREATE TABLE IF NOT EXISTS uid2jtis_2 (cursor int, uid text, created_at bigint, jti text, device_id text, expiration int, ip text, PRIMARY KEY ((cursor), uid, created_at, jti));
CREATE TABLE IF NOT EXISTS category_2 (id text PRIMARY KEY, children list<int>, code int, created_at timestamp, locales map<text, text>, name text, pid text, type int, updated_at timestamp);
CREATE TABLE IF NOT EXISTS curef (id text PRIMARY KEY, curef text, description text, orientation_id text);
CREATE TABLE IF NOT EXISTS did2jtis_2 (cursor int, did text, created_at bigint, jti text, expiration int, ip text, service_id text, PRIMARY KEY ((cursor), did, created_at, jti));
CREATE TABLE IF NOT EXISTS emailhistory (cursor int, id text, datetime bigint, status int, PRIMARY KEY ((cursor), id));
CREATE TABLE IF NOT EXISTS partner (id text PRIMARY KEY, carrier boolean, categories list<text>, created_at timestamp, curefs set<text>, deleted boolean, hni_codes set<int>, name text, updated_at timestamp);
CREATE TABLE IF NOT EXISTS price_profile (id text PRIMARY KEY, carrier_name text, country text, currency_code text, price text);
CREATE TABLE IF NOT EXISTS role2account (role_id text, account_id text, aid text, pid text, PRIMARY KEY ((role_id), account_id));
CREATE TABLE IF NOT EXISTS service (id text PRIMARY KEY, full_access frozen<fl_access>, name text, restricted_access frozen<res_access>);

-- financier
CREATE TABLE IF NOT EXISTS fin_curefclass (financier_id text, regexp text, id text, PRIMARY KEY ((financier_id), regexp));

-- payment
CREATE TABLE IF NOT EXISTS kaipay_carrier_tiers (cursor int, id text, mcc text, mnc text, carrier_name text, country text, currency_code text, price text, tier_rank int, PRIMARY KEY ((cursor), id, mcc, mnc));
CREATE TABLE IF NOT EXISTS orders_by_owner (cursor int, owner_id text, created_date bigint, did text, id text, owner_type int, products list<frozen<udt_product>>, status int, transaction_id text, PRIMARY KEY ((cursor), owner_id, created_date));
CREATE TABLE IF NOT EXISTS orders_by_status (status int, owner_id text, id text, created_date bigint, did text, owner_type int, products list<frozen<udt_product>>, transaction_id text, PRIMARY KEY ((status), owner_id, id));
CREATE TABLE IF NOT EXISTS payment_events_by_owner (cursor int, oid text, created_date timestamp, type int, data blob, otype int, pid text, PRIMARY KEY ((cursor), oid, created_date, type));
CREATE TABLE IF NOT EXISTS payment_method (id text, type int, created_date timestamp, data blob, provider int, provider_payment_method_id text, user_id text, PRIMARY KEY ((id), type, created_date));
CREATE TABLE IF NOT EXISTS payment_method_by_user (user_id text, type int, created_date timestamp, id text, data blob, provider int, provider_payment_method_id text, PRIMARY KEY ((user_id), type, created_date, id));
CREATE TABLE IF NOT EXISTS products (id text, type int, created_date timestamp, billing_methods_data blob, icons map<text, text>, name text, pid text, price_tiers set<text>, related_good_id text, uid text, version text, PRIMARY KEY ((id), type, created_date));
CREATE TABLE IF NOT EXISTS products_by_owner (cursor int, oid text, type int, created_date timestamp, id text, icons map<text, text>, name text, pid text, price_profiles list<frozen<udt_price_profile>>, price_tiers set<text>, public_id text, related_good_id text, transaction_id text, version text, PRIMARY KEY ((cursor), oid, type, created_date, id));
CREATE TABLE IF NOT EXISTS products_by_partner (pid text, uid text, id text, created_date timestamp, icons map<text, text>, name text, price_tiers set<text>, related_good_id text, type int, version text, PRIMARY KEY ((pid), uid, id));
CREATE TABLE IF NOT EXISTS products_by_related_good (related_good_id text, created_date timestamp, billing_methods_data blob, icons map<text, text>, id text, name text, pid text, price_tiers set<text>, type int, version text, PRIMARY KEY ((related_good_id), created_date));
CREATE TABLE IF NOT EXISTS kaipay_products_by_type (cursor int, type int, data blob, id text, pid text, uid text, PRIMARY KEY ((cursor), type));
CREATE TABLE IF NOT EXISTS transactions_by_owner (cursor int, oid text, type int, created_date text, "order" frozen<udt_order>, did text, error frozen<udt_transaction_error>, otype int, payment_method_id text, pid text, provider int, provider_data blob, provider_transaction_id text, public_id text, receipt frozen<udt_receipt>, status int, verified_info frozen<udt_verified_info>, PRIMARY KEY ((cursor), oid, type, created_date));
CREATE TABLE IF NOT EXISTS kaipay_trxs_by_order (cursor int, order_id text, public_id text, "order" frozen<udt_order>, created_date text, did text, error frozen<udt_transaction_error>, oid text, otype int, pid text, provider int, provider_data blob, receipt frozen<udt_receipt>, status int, type int, verified_info frozen<udt_verified_info>, PRIMARY KEY ((cursor), order_id, public_id));

-- pushcampaign
CREATE TABLE IF NOT EXISTS campaign_state (cursor bigint, campaign_id text, profile_id text, id text, service_id text, scheduled_time bigint, pc_status int, created_at timestamp, updated_at timestamp, start_time bigint, end_time bigint, total_pc_delivery bigint, successful_pc_delivery bigint, PRIMARY KEY ((cursor), campaign_id, profile_id, id));
CREATE TABLE IF NOT EXISTS pc_artifact (cursor bigint, campaign_id text, art_id text, field_type text, file_name text, file_url text, PRIMARY KEY ((cursor), campaign_id, art_id));
CREATE TABLE IF NOT EXISTS push_campaign (cursor bigint, id text, created_at timestamp, image text, is_ghost boolean, manifest_url text, message text, name text, owner text, pc_status int, pid text, sound text, uid text, updated_at timestamp, url text, PRIMARY KEY ((cursor), id));
CREATE TABLE IF NOT EXISTS push_profile (cursor bigint, id text, created_at timestamp, curef_list set<text>, hnis set<text>, name text, pid text, supported_platforms set<text>, uid text, updated_at timestamp, PRIMARY KEY ((cursor), id));

-- samples
CREATE TABLE IF NOT EXISTS samples_car (cursor bigint, id text, brand text, creation_time timestamp, model text, modification_time timestamp, pid text, transmission text, uid text, year bigint, PRIMARY KEY ((cursor), id));

-- sc
CREATE TABLE IF NOT EXISTS app_2 (id text, version text, bgs map<text, text>, category int, category_list list<int>, created_at timestamp, curefs set<text>, currency text, default_locale text, dependencies map<text, text>, description text, developer frozen<developer>, display text, google_bundle_id text, hidden boolean, hnis set<int>, icons map<text, text>, imei_test_list set<text>, locales map<text, frozen<app_label>>, manifest_url text, name text, package_path text, packaged_size int, paid boolean, price bigint, priority int, product_id text, published_at timestamp, recommended_index int, screenshots map<text, text>, short_name text, silent boolean, size int, status int, subtitle text, supported_platforms set<text>, theme text, type text, PRIMARY KEY ((id), version));
CREATE TABLE IF NOT EXISTS app_ranking (location text, os_version text, category_code int, apps_ids list<text>, created_at timestamp, tab_type text, updated_at timestamp, PRIMARY KEY ((location), os_version, category_code));
CREATE TABLE IF NOT EXISTS app_summary (id text PRIMARY KEY, category int, category_list list<int>, created_at timestamp, developer frozen<developer>, display_name text, google_bundle_id text, kaiads_enabled boolean, latest_version text, latest_version_id text, name text, paid boolean, pid text, product_id text, published_version text, published_version_id text, recent_version_status int, silent boolean, site_url text, type text, uid text, updated_at timestamp);
CREATE TABLE IF NOT EXISTS app_summary_by_account (uid text, id text, PRIMARY KEY ((uid, id)));
CREATE TABLE IF NOT EXISTS app_summary_by_partner (pid text, id text, PRIMARY KEY ((pid, id)));
CREATE TABLE IF NOT EXISTS app_summary_by_url (site_url text, id text, PRIMARY KEY ((site_url), id));
CREATE TABLE IF NOT EXISTS app_version (app_id text, id text, application_id text, bgs map<text, text>, created_at timestamp, curef_filtering_mode int, curef_list set<text>, default_locale text, dependencies map<text, text>, description text, developer frozen<developer>, device_features map<text, frozen<list<text>>>, hidden boolean, hnis set<int>, hnis_filtering_mode int, icons map<text, text>, imei_test_list set<text>, kaiads_enabled boolean, known_issues text, legal_compliance text, limit_by_imei boolean, locales map<text, frozen<app_label>>, manifest_url text, minimum_platform text, name text, package_url text, packaged_size int, pid text, priority int, published_at timestamp, recommended_index int, reject_note text, screenshots map<text, text>, short_name text, size int, subtitle text, supported_platforms set<text>, test_report text, theme text, uid text, updated_at timestamp, version text, version_iteration int, version_status int, zip_url text, PRIMARY KEY ((app_id), id));
CREATE TABLE IF NOT EXISTS category2app (category int, app_id text, PRIMARY KEY ((category), app_id));
CREATE TABLE IF NOT EXISTS curef_hni_mapping (curef text, hni int, partner_id text, PRIMARY KEY ((curef, hni)));
CREATE TABLE IF NOT EXISTS feature_mapping (feature_value_id text, curef_id text, PRIMARY KEY ((feature_value_id), curef_id));
CREATE TABLE IF NOT EXISTS feature_type (id text PRIMARY KEY, feature_type text, multi_allowed boolean, multi_logic text);
CREATE TABLE IF NOT EXISTS feature_value (feature_type_id text, id text, all_curefs boolean, name text, order_num int, PRIMARY KEY ((feature_type_id), id));
CREATE TABLE IF NOT EXISTS app_artifact (vid text, fid text, field_type text, file_name text, file_url text, image_width text, PRIMARY KEY ((vid), fid));
CREATE TABLE IF NOT EXISTS apps_imeis_filter_override (id text PRIMARY KEY, imei text);
CREATE TABLE IF NOT EXISTS partner2category (pid text, cid text, PRIMARY KEY ((pid), cid));
CREATE TABLE IF NOT EXISTS device_platforms (id text PRIMARY KEY, version text);

-- test_partition_size_vs_repair
CREATE KEYSPACE IF NOT EXISTS test WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1};
CREATE TABLE IF NOT EXISTS test.table_1 (id text PRIMARY KEY, data blob);
CREATE TABLE IF NOT EXISTS test.table_2 (cursor int, id text, data blob, PRIMARY KEY ((cursor), id));
