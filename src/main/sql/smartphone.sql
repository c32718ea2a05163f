-- smartphone.db: the prepared device database that IntroActivity copies from assets.
-- Rebuild: rm -f src/main/assets/smartphone.db && sqlite3 src/main/assets/smartphone.db < src/main/sql/smartphone.sql
PRAGMA user_version = 1;

CREATE TABLE tbl_db_version (app_type_id INTEGER, version_code INTEGER);
INSERT INTO tbl_db_version VALUES (1, 1);

-- A ranked slot link_infoN holds a rank_no of the weight group LinkApp.getWeightNoPhone("infoN")
-- (getWeightNoEarPhone for earphones). item_score: display size x10 (6), short side px (8), rear
-- camera MP (9), weight g (15), launch yyyymm (16), front camera MP (24).
CREATE TABLE tbl_phone_rank (rank_no INTEGER PRIMARY KEY, weight_no INTEGER, item_rank INTEGER,
  item_name_kr TEXT, item_name_en TEXT, item_score INTEGER,
  reg_user TEXT, reg_date TEXT, upd_user TEXT, upd_date TEXT);

CREATE TABLE tbl_link_info (link_id INTEGER PRIMARY KEY, cat_id INTEGER, link_type TEXT DEFAULT 'L',
  link_name TEXT, img_url TEXT, to_url TEXT, description TEXT,
  link_info1 TEXT, link_info2 TEXT, link_info3 TEXT, link_info4 TEXT, link_info5 TEXT, link_info6 TEXT, link_info7 TEXT, link_info8 TEXT, link_info9 TEXT, link_info10 TEXT, link_info11 TEXT, link_info12 TEXT, link_info13 TEXT, link_info14 TEXT, link_info15 TEXT, link_info16 TEXT, link_info17 TEXT, link_info18 TEXT, link_info19 TEXT, link_info20 TEXT, link_info21 TEXT, link_info22 TEXT, link_info23 TEXT, link_info24 TEXT, link_info25 TEXT, link_info26 TEXT, link_info27 TEXT, link_info28 TEXT,
  link_info29 TEXT NOT NULL DEFAULT '',
  link_info30 TEXT, link_info31 TEXT, link_info32 TEXT, link_info33 TEXT, link_info34 TEXT, link_info35 TEXT, link_info36 TEXT, link_info37 TEXT, link_info38 TEXT, link_info39 TEXT, link_info40 TEXT, link_info41 TEXT, link_info42 TEXT, link_info43 TEXT, link_info44 TEXT, link_info45 TEXT, link_info46 TEXT, link_info47 TEXT, link_info48 TEXT, link_info49 TEXT, link_info50 TEXT, link_info51 TEXT, link_info52 TEXT, link_info53 TEXT, link_info54 TEXT, link_info55 TEXT, link_info56 TEXT, link_info57 TEXT, link_info58 TEXT, link_info59 TEXT, link_info60 TEXT,
  disp_no INTEGER, disp_no2 INTEGER, disp_no3 INTEGER, disp_no4 INTEGER, disp_no5 INTEGER, disp_no6 INTEGER, disp_no7 INTEGER, disp_no8 INTEGER, disp_no9 INTEGER, disp_no10 INTEGER,
  dis_yn INTEGER DEFAULT 1, app_name TEXT, cat_name TEXT, cat_description TEXT, cat_info1 TEXT, cat_info2 TEXT, cat_info3 TEXT);

INSERT INTO tbl_phone_rank (rank_no, weight_no, item_rank, item_name_kr, item_name_en, item_score) VALUES
-- 1: CPU (info5)
(101,1,1,'Apple M2','Apple M2',NULL),(102,1,2,'Snapdragon 8 Gen 3','Snapdragon 8 Gen 3',NULL),
(103,1,3,'Apple A17 Pro','Apple A17 Pro',NULL),(104,1,4,'Apple M1','Apple M1',NULL),
(105,1,5,'Snapdragon 8 Gen 2','Snapdragon 8 Gen 2',NULL),(106,1,6,'Exynos 2400','Exynos 2400',NULL),
(107,1,7,'Apple A16 Bionic','Apple A16 Bionic',NULL),(108,1,8,'Apple A15 Bionic','Apple A15 Bionic',NULL),
(109,1,9,'Google Tensor G3','Google Tensor G3',NULL),(110,1,10,'Exynos 2200','Exynos 2200',NULL),
(111,1,11,'Apple A14 Bionic','Apple A14 Bionic',NULL),(112,1,12,'Snapdragon 870','Snapdragon 870',NULL),
(113,1,13,'Exynos 1380','Exynos 1380',NULL),(114,1,14,'Snapdragon 765G','Snapdragon 765G',NULL),
(115,1,15,'Snapdragon 695','Snapdragon 695',NULL),(116,1,16,'Helio G99','Helio G99',NULL),
(117,1,17,'Exynos W930','Exynos W930',NULL),
-- 4: weight (info15)
(401,4,1,'33g','33g',33),(402,4,2,'144g','144g',144),(403,4,3,'167g','167g',167),(404,4,4,'171g','171g',171),
(405,4,5,'180g','180g',180),(406,4,6,'187g','187g',187),(407,4,7,'193g','193g',193),(408,4,8,'202g','202g',202),
(409,4,9,'209g','209g',209),(410,4,10,'213g','213g',213),(411,4,11,'221g','221g',221),(412,4,12,'232g','232g',232),
(413,4,13,'253g','253g',253),(414,4,14,'260g','260g',260),(415,4,15,'293g','293g',293),(416,4,16,'461g','461g',461),
(417,4,17,'477g','477g',477),(418,4,18,'480g','480g',480),(419,4,19,'490g','490g',490),(420,4,20,'498g','498g',498),
(421,4,21,'523g','523g',523),(422,4,22,'627g','627g',627),(423,4,23,'682g','682g',682),(424,4,24,'732g','732g',732),
-- 5: resolution (info8)
(501,5,2,'2960x1848','2960x1848',1848),(502,5,1,'2732x2048','2732x2048',2048),(503,5,3,'2176x1812','2176x1812',1812),
(504,5,4,'2880x1800','2880x1800',1800),(505,5,5,'2360x1640','2360x1640',1640),(506,5,6,'2560x1600','2560x1600',1600),
(507,5,7,'2266x1488','2266x1488',1488),(508,5,8,'QHD+ 3120x1440','QHD+ 3120x1440',1440),(509,5,9,'2304x1440','2304x1440',1440),
(510,5,10,'2992x1344','2992x1344',1344),(511,5,11,'2796x1290','2796x1290',1290),(512,5,12,'2670x1200','2670x1200',1200),
(513,5,13,'1920x1200','1920x1200',1200),(514,5,14,'2556x1179','2556x1179',1179),(515,5,15,'FHD+ 2400x1080','FHD+ 2400x1080',1080),
(516,5,16,'1334x750','1334x750',750),(517,5,17,'480x480','480x480',480),
-- 6: rear camera (info9)
(601,6,1,'200MP','200MP',200),(602,6,2,'64MP','64MP',64),(603,6,3,'50MP','50MP',50),(604,6,4,'48MP','48MP',48),
(605,6,5,'13MP','13MP',13),(606,6,6,'12MP','12MP',12),(607,6,7,'8MP','8MP',8),
-- 7: multitasking (info12)
(701,7,1,'최상','Best',NULL),(702,7,2,'상','Good',NULL),(703,7,3,'중','Fair',NULL),(704,7,4,'하','Basic',NULL),
-- 8: GPU (info18)
(801,8,1,'Apple GPU 10코어','Apple GPU 10-core',NULL),(802,8,2,'Adreno 750','Adreno 750',NULL),
(803,8,3,'Apple GPU 6코어','Apple GPU 6-core',NULL),(804,8,4,'Apple GPU 8코어','Apple GPU 8-core',NULL),
(805,8,5,'Adreno 740','Adreno 740',NULL),(806,8,6,'Xclipse 940','Xclipse 940',NULL),
(807,8,7,'Apple GPU 5코어','Apple GPU 5-core',NULL),(808,8,8,'Mali-G715','Mali-G715',NULL),
(809,8,9,'Xclipse 920','Xclipse 920',NULL),(810,8,10,'Apple GPU 4코어','Apple GPU 4-core',NULL),
(811,8,11,'Adreno 650','Adreno 650',NULL),(812,8,12,'Mali-G68','Mali-G68',NULL),
(813,8,13,'Adreno 620','Adreno 620',NULL),(814,8,14,'Adreno 619','Adreno 619',NULL),(815,8,15,'Mali-G57','Mali-G57',NULL),
-- 9: front camera (info24)
(901,9,1,'32MP','32MP',32),(902,9,2,'16MP','16MP',16),(903,9,3,'12MP','12MP',12),(904,9,4,'10MP','10MP',10),
(905,9,5,'8MP','8MP',8),(906,9,6,'7MP','7MP',7),(907,9,7,'5MP','5MP',5),
-- 13: RAM (info10), picked by rank_no in the condition search
(1301,13,1,'24GB','24GB',NULL),(1302,13,2,'20GB','20GB',NULL),(1303,13,3,'18GB','18GB',NULL),(1304,13,4,'16GB','16GB',NULL),
(1305,13,5,'12GB','12GB',NULL),(1306,13,6,'10GB','10GB',NULL),(1307,13,7,'8GB','8GB',NULL),(1308,13,8,'6GB','6GB',NULL),
(1309,13,9,'4GB','4GB',NULL),(1310,13,10,'3GB','3GB',NULL),(1311,13,11,'2GB','2GB',NULL),(1312,13,12,'1.5GB','1.5GB',NULL),
(1313,13,13,'1GB','1GB',NULL),(1314,13,14,'768MB','768MB',NULL),(1315,13,15,'512MB','512MB',NULL),
-- 21: overall (info16) for every kind; item_rank newest first, item_score the launch month
(2101,21,3,'2024년 1월','Jan 2024',202401),(2103,21,14,'2023년 8월','Aug 2023',202308),(2104,21,20,'2023년 3월','Mar 2023',202303),
(2105,21,12,'2023년 9월','Sep 2023',202309),(2106,21,13,'2023년 9월','Sep 2023',202309),(2107,21,24,'2022년 3월','Mar 2022',202203),
(2108,21,6,'2023년 10월','Oct 2023',202310),(2109,21,7,'2023년 10월','Oct 2023',202310),(2110,21,28,'2020년 5월','May 2020',202005),
(2111,21,27,'2020년 10월','Oct 2020',202010),(2112,21,2,'2024년 2월','Feb 2024',202402),(2113,21,8,'2023년 10월','Oct 2023',202310),
(2114,21,5,'2024년 1월','Jan 2024',202401),(2115,21,15,'2023년 8월','Aug 2023',202308),(2116,21,16,'2023년 8월','Aug 2023',202308),
(2117,21,9,'2023년 10월','Oct 2023',202310),(2118,21,11,'2023년 10월','Oct 2023',202310),(2119,21,21,'2022년 10월','Oct 2022',202210),
(2120,21,25,'2022년 3월','Mar 2022',202203),(2121,21,22,'2022년 10월','Oct 2022',202210),(2122,21,26,'2021년 9월','Sep 2021',202109),
(2123,21,19,'2023년 4월','Apr 2023',202304),(2124,21,10,'2023년 10월','Oct 2023',202310),(2125,21,17,'2023년 8월','Aug 2023',202308),
(2126,21,1,'2024년 7월','Jul 2024',202407),(2127,21,23,'2022년 9월','Sep 2022',202209),(2128,21,18,'2023년 7월','Jul 2023',202307),
-- 22: display size (info6)
(2201,22,1,'14.6인치','14.6"',146),(2202,22,2,'12.9인치','12.9"',129),(2203,22,3,'12.4인치','12.4"',124),
(2204,22,4,'11인치','11"',110),(2205,22,5,'10.9인치','10.9"',109),(2206,22,6,'8.3인치','8.3"',83),
(2207,22,7,'7.6인치','7.6"',76),(2208,22,8,'6.8인치','6.8"',68),(2209,22,9,'6.7인치','6.7"',67),
(2210,22,10,'6.67인치','6.67"',66),(2211,22,11,'6.4인치','6.4"',64),(2212,22,12,'6.2인치','6.2"',62),
(2213,22,13,'6.1인치','6.1"',61),(2214,22,14,'4.7인치','4.7"',47),(2215,22,15,'1.5인치','1.5"',15),
-- earphones: 23 music (info4), 24 movie (info32), 25 calls (info31), 26 e-book (info33), 27 design (info5), 28 value (info6)
(2301,23,1,'음질 최상','Sound: best',NULL),(2302,23,2,'음질 상','Sound: good',NULL),(2303,23,3,'음질 중','Sound: fair',NULL),
(2401,24,1,'영화 최상','Movies: best',NULL),(2402,24,2,'영화 상','Movies: good',NULL),
(2501,25,1,'통화 최상','Calls: best',NULL),(2502,25,2,'통화 상','Calls: good',NULL),
(2601,26,1,'E-BOOK 최상','E-book: best',NULL),(2602,26,2,'E-BOOK 상','E-book: good',NULL),
(2701,27,1,'디자인 최상','Design: best',NULL),(2702,27,2,'디자인 상','Design: good',NULL),
(2801,28,1,'가성비 최상','Value: best',NULL),(2802,28,2,'가성비 상','Value: good',NULL),(2803,28,3,'가성비 중','Value: fair',NULL);

-- Phones (link_info29 '' domestic, '2' overseas), tablets '3', other '4'. disp_no2 is the overall
-- score: it orders getTotalRank and picks the compare winner.
INSERT INTO tbl_link_info (link_id, cat_id, link_name, link_info1, link_info2, link_info3, link_info4,
  link_info5, link_info6, link_info8, link_info9, link_info10, link_info12, link_info13, link_info14, link_info15,
  link_info16, link_info17, link_info18, link_info20, link_info24, link_info29, disp_no2) VALUES
(1,111,'갤럭시 S24 울트라','Galaxy S24 Ultra','Samsung Electronics','SM-S928N','Android 14',102,2208,508,601,1305,701,'256GB','5000mAh',412,2101,'Samsung',802,'1,698,400',903,'',98),
(2,111,'갤럭시 S24','Galaxy S24','Samsung Electronics','SM-S921N','Android 14',106,2212,515,603,1307,702,'256GB','4000mAh',403,2101,'Samsung',806,'1,155,000',903,'',90),
(3,111,'갤럭시 Z 폴드5','Galaxy Z Fold5','Samsung Electronics','SM-F946N','Android 13',105,2207,503,603,1305,701,'256GB','4400mAh',413,2103,'Samsung',805,'2,097,700',904,'',92),
(4,111,'갤럭시 A54','Galaxy A54','Samsung Electronics','SM-A546N','Android 13',113,2211,515,603,1307,702,'128GB','5000mAh',408,2104,'Samsung',812,'599,500',901,'',72),
(5,111,'아이폰 15 프로 맥스','iPhone 15 Pro Max','Apple Inc.','A3108','iOS 17',103,2209,511,604,1307,702,'256GB','4441mAh',411,2105,'Apple',803,'1,900,000',903,'2',97),
(6,111,'아이폰 15','iPhone 15','Apple Inc.','A3090','iOS 17',107,2213,514,604,1308,703,'128GB','3349mAh',404,2106,'Apple',807,'1,250,000',903,'2',88),
(7,111,'아이폰 SE 3','iPhone SE 3','Apple Inc.','A2783','iOS 15',108,2214,516,606,1309,704,'64GB','2018mAh',402,2107,'Apple',807,'650,000',906,'2',62),
(8,111,'픽셀 8 프로','Pixel 8 Pro','Google LLC','GC3VE','Android 14',109,2209,510,603,1305,701,'128GB','5050mAh',410,2108,'Google',808,'1,350,000',904,'2',93),
(9,111,'픽셀 8','Pixel 8','Google LLC','GKWS6','Android 14',109,2212,515,603,1307,702,'128GB','4575mAh',406,2109,'Google',808,'950,000',904,'2',86),
(10,111,'LG 벨벳','LG Velvet','LG Electronics','LM-G900N','Android 10',114,2208,515,604,1307,702,'128GB','4300mAh',405,2110,'LG',813,'899,800',902,'',60),
(11,111,'LG 윙','LG Wing','LG Electronics','LM-F100N','Android 10',114,2208,515,602,1307,702,'256GB','4000mAh',414,2111,'LG',813,'1,098,900',901,'',65),
(12,111,'샤오미 14','Xiaomi 14','Xiaomi Corp.','23127PN0CG','Android 14',102,2211,512,603,1305,701,'512GB','4610mAh',407,2112,'Xiaomi',802,'1,099,000',901,'2',95),
(13,111,'갤럭시 S23 FE','Galaxy S23 FE','Samsung Electronics','SM-S711N','Android 13',110,2211,515,603,1307,702,'256GB','4500mAh',409,2113,'Samsung',809,'847,000',904,'',80),
(14,111,'레드미 노트 13 프로','Redmi Note 13 Pro','Xiaomi Corp.','23117RA68G','Android 13',116,2210,515,601,1307,702,'256GB','5000mAh',406,2114,'Xiaomi',815,'399,000',902,'2',70),
(15,112,'갤럭시 탭 S9 울트라','Galaxy Tab S9 Ultra','Samsung Electronics','SM-X910N','Android 13',105,2201,501,605,1305,701,'256GB','11200mAh',424,2115,'Samsung',805,'1,598,300',903,'3',94),
(16,112,'갤럭시 탭 S9','Galaxy Tab S9','Samsung Electronics','SM-X710N','Android 13',105,2204,506,605,1305,701,'256GB','8400mAh',420,2116,'Samsung',805,'1,048,300',903,'3',91),
(17,112,'갤럭시 탭 S9 FE','Galaxy Tab S9 FE','Samsung Electronics','SM-X510N','Android 13',113,2205,509,607,1308,703,'128GB','8000mAh',421,2117,'Samsung',812,'649,000',903,'3',76),
(18,112,'갤럭시 탭 A9+','Galaxy Tab A9+','Samsung Electronics','SM-X210N','Android 13',115,2204,513,607,1309,704,'64GB','7040mAh',418,2118,'Samsung',814,'379,000',907,'3',55),
(19,112,'아이패드 프로 12.9','iPad Pro 12.9','Apple Inc.','A2764','iPadOS 16',101,2202,502,606,1307,702,'128GB','10758mAh',423,2119,'Apple',801,'1,729,000',903,'3',96),
(20,112,'아이패드 에어 5','iPad Air 5','Apple Inc.','A2588','iPadOS 15',104,2205,505,606,1307,702,'64GB','7606mAh',416,2120,'Apple',804,'929,000',903,'3',85),
(21,112,'아이패드 10','iPad 10','Apple Inc.','A2696','iPadOS 16',111,2205,505,606,1309,704,'64GB','7606mAh',417,2121,'Apple',810,'679,000',903,'3',71),
(22,112,'아이패드 미니 6','iPad mini 6','Apple Inc.','A2567','iPadOS 15',108,2206,507,606,1309,704,'64GB','5124mAh',415,2122,'Apple',807,'769,000',903,'3',73),
(23,112,'샤오미 패드 6','Xiaomi Pad 6','Xiaomi Corp.','23043RP34G','Android 13',112,2204,504,605,1307,702,'128GB','8840mAh',419,2123,'Xiaomi',811,'499,000',905,'3',74),
(24,112,'갤럭시 탭 S9 FE+','Galaxy Tab S9 FE+','Samsung Electronics','SM-X610N','Android 13',113,2203,506,607,1307,702,'128GB','10090mAh',422,2124,'Samsung',812,'799,000',903,'3',78),
(25,113,'갤럭시 워치6','Galaxy Watch6','Samsung Electronics','SM-R940N','Wear OS 4',117,2215,517,NULL,1311,704,'16GB','425mAh',401,2125,'Samsung',812,'369,000',NULL,'4',50);

-- Earphones ('5'): link_info20 is the line the lists show for them.
INSERT INTO tbl_link_info (link_id, cat_id, link_name, link_info1, link_info2, link_info3, link_info4, link_info5,
  link_info6, link_info16, link_info17, link_info20, link_info31, link_info32, link_info33, link_info29, disp_no2) VALUES
(26,114,'갤럭시 버즈3 프로','Galaxy Buds3 Pro','Samsung Electronics','SM-R630',2302,2701,2801,2126,'Samsung','ANC, 6h battery',2502,2402,2601,'5',89),
(27,114,'에어팟 프로 2','AirPods Pro 2','Apple Inc.','A2698',2303,2701,2803,2127,'Apple','ANC, 6h battery, MagSafe case',2501,2402,2602,'5',87),
(28,114,'소니 WF-1000XM5','Sony WF-1000XM5','Sony Corp.','WF-1000XM5',2301,2702,2802,2128,'Sony','ANC, 8h battery',2502,2401,2602,'5',84);

-- Shared columns: image name (no such file: the screens fall back to mc050), maker site, search
-- link, launch month text.
UPDATE tbl_link_info SET disp_no = link_id, img_url = '/img/p' || link_id || '.jpg',
  to_url = CASE link_info17 WHEN 'Samsung' THEN 'https://www.samsung.com/' WHEN 'Apple' THEN 'https://www.apple.com/'
    WHEN 'Google' THEN 'https://store.google.com/' WHEN 'LG' THEN 'https://www.lg.com/' WHEN 'Xiaomi' THEN 'https://www.mi.com/'
    ELSE 'https://www.sony.com/' END,
  link_info30 = 'https://www.google.com/search?q=' || replace(link_info1, ' ', '+'),
  link_info22 = (SELECT substr(item_score, 1, 4) || '.' || substr(item_score, 5, 2) FROM tbl_phone_rank WHERE rank_no = link_info16);
