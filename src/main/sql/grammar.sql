-- The database shipped in src/main/assets/grammar.db (copied to the app's databases/ folder by
-- DataBaseHelper). Remake the binary from this script with:
--   rm -f src/main/assets/grammar.db && sqlite3 src/main/assets/grammar.db < src/main/sql/grammar.sql
-- '$' separates the parts of options, answers and MR/IW/MF/CO questions.
-- Keys (uid, questopic_id, id) hold no quote: the app builds some SQL by concatenation.

PRAGMA journal_mode = DELETE;
PRAGMA user_version = 1;

BEGIN TRANSACTION;

-- Lessons. id groups a main topic; more than one subtopic1 opens the sub-topic list, one opens
-- the tabs (subtopic2) directly. cor_id is the practice topic that offers the lesson.
CREATE TABLE lessontable (id TEXT, maintopic TEXT, subid TEXT, subtopic1 TEXT, subtopic2 TEXT, htmldata TEXT, cor_id TEXT);

-- Practice/Test topic tree. id orders the Practice list ('0' hides a row there), idd the Test
-- list; questopic_id is the questiontable.topic_id of the leaf ('100' opens the Random Test).
CREATE TABLE questopictable (id TEXT, idd TEXT, quesmaintopic TEXT, quessubid TEXT, quessubtopic1 TEXT, quessubid1 TEXT, quessubtopic2 TEXT, questopic_id TEXT);

-- Read with select * by column index: keep this column order.
CREATE TABLE questiontable (id INTEGER, topic_id TEXT, uid TEXT UNIQUE NOT NULL, qtype TEXT NOT NULL, header TEXT, questions TEXT NOT NULL DEFAULT '', options TEXT NOT NULL DEFAULT '', answers TEXT NOT NULL, rand_no TEXT NOT NULL DEFAULT '0', daily_no TEXT NOT NULL DEFAULT '0', ques_att INTEGER NOT NULL DEFAULT 0, ans_pos TEXT NOT NULL DEFAULT '0');

-- Random Test topics. The first row is a placeholder: the list shows an ad row at position 0.
CREATE TABLE random_topic (randtopic TEXT, randid TEXT, quescount TEXT, questopic_id TEXT, kk TEXT);

CREATE TABLE random_save (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT);
CREATE TABLE daily_save (id TEXT, topic_id TEXT, uid TEXT, qtype TEXT, header TEXT, questions TEXT, options TEXT, answers TEXT, ques_att INTEGER, ans_pos TEXT, date TEXT);
CREATE TABLE testreview (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, clickid TEXT, date TEXT, count INTEGER, testtype TEXT, title TEXT);
CREATE TABLE dailytest (dailycheck TEXT, notification TEXT);
CREATE TABLE GCM_Data (gcm_id INTEGER PRIMARY KEY AUTOINCREMENT, gcm_title TEXT, gcm_message TEXT, gcm_date TEXT, gcm_type TEXT, gcm_isread TEXT NOT NULL DEFAULT '0', nott INTEGER);

-- ---------------------------------------------------------------- lessons
INSERT INTO lessontable VALUES ('1','Nouns','1','Kinds of Nouns','Common Nouns',
'<h2>Common nouns</h2><p>A <b>common noun</b> names any person, place, thing or idea of a kind. It starts with a small letter unless it begins a sentence.</p><ul><li>teacher, city, river, book</li><li>The <b>teacher</b> opened the <b>book</b>.</li></ul>','11');
INSERT INTO lessontable VALUES ('1','Nouns','1','Kinds of Nouns','Proper Nouns',
'<h2>Proper nouns</h2><p>A <b>proper noun</b> is the name of one particular person, place, day or thing. It always starts with a capital letter.</p><ul><li>Anna, London, Monday, the Nile</li><li><b>Peter</b> visited <b>Paris</b> in <b>May</b>.</li></ul>','12');
INSERT INTO lessontable VALUES ('1','Nouns','2','Number','Singular and Plural',
'<h2>Singular and plural</h2><p>A <b>singular</b> noun means one; a <b>plural</b> noun means more than one. Most nouns add <b>-s</b>; nouns ending in -s, -x, -ch or -sh add <b>-es</b>.</p><ul><li>book &rarr; books, cat &rarr; cats</li><li>box &rarr; boxes, church &rarr; churches</li></ul>','13');
INSERT INTO lessontable VALUES ('1','Nouns','2','Number','Irregular Plurals',
'<h2>Irregular plurals</h2><p>Some nouns change their spelling in the plural instead of adding -s.</p><ul><li>child &rarr; children, man &rarr; men, woman &rarr; women</li><li>mouse &rarr; mice, tooth &rarr; teeth, foot &rarr; feet</li></ul>',NULL);
INSERT INTO lessontable VALUES ('2','Articles','1','Articles','A and An',
'<h2>A and an</h2><p>Use <b>a</b> before a consonant sound and <b>an</b> before a vowel sound. The sound matters, not the letter.</p><ul><li>a car, a university, a European country</li><li>an apple, an hour, an honest man</li></ul>','2');
INSERT INTO lessontable VALUES ('2','Articles','1','Articles','The',
'<h2>The</h2><p>Use <b>the</b> when the listener knows which thing you mean, when there is only one of it, and with musical instruments.</p><ul><li>I bought a book. <b>The</b> book is about birds.</li><li><b>The</b> sun is hot. She plays <b>the</b> piano.</li></ul>','2');
INSERT INTO lessontable VALUES ('3','Tenses','1','Present','Simple Present',
'<h2>Simple present</h2><p>Use the simple present for habits and general truths. With <b>he, she, it</b> the verb adds <b>-s</b> or <b>-es</b>.</p><ul><li>I walk to school. She walks to school.</li><li>Water boils at 100 degrees Celsius.</li><li>Negative: He does not like tea.</li></ul>','31');
INSERT INTO lessontable VALUES ('3','Tenses','2','Past','Simple Past',
'<h2>Simple past</h2><p>Use the simple past for finished actions in the past. Regular verbs add <b>-ed</b>; irregular verbs have their own forms.</p><ul><li>walk &rarr; walked, play &rarr; played</li><li>go &rarr; went, write &rarr; wrote, eat &rarr; ate</li><li>Question: Did you see the film?</li></ul>','32');
INSERT INTO lessontable VALUES ('4','Conjunctions','1','Conjunctions','Coordinating Conjunctions',
'<h2>Coordinating conjunctions</h2><p><b>and, but, or, so</b> join words or sentences of equal weight.</p><ul><li>It was raining, <b>so</b> we stayed at home.</li><li>She was tired, <b>but</b> she kept working.</li></ul>','4');
INSERT INTO lessontable VALUES ('4','Conjunctions','1','Conjunctions','Subordinating Conjunctions',
'<h2>Subordinating conjunctions</h2><p><b>because, although, when, if</b> begin a clause that depends on the main clause.</p><ul><li>I stayed at home <b>because</b> I was ill.</li><li><b>Although</b> it was cold, we went out.</li></ul>',NULL);

-- ---------------------------------------------------------------- topic tree
INSERT INTO questopictable VALUES ('1','1','Nouns','1','Kinds of Nouns','1','Common Nouns','11');
INSERT INTO questopictable VALUES ('1','1','Nouns','1','Kinds of Nouns','2','Proper Nouns','12');
INSERT INTO questopictable VALUES ('1','1','Nouns','2','Number','1','Singular and Plural','13');
INSERT INTO questopictable VALUES ('2','2','Articles','','','','','2');
INSERT INTO questopictable VALUES ('3','3','Tenses','1','Present','1','Simple Present','31');
INSERT INTO questopictable VALUES ('3','3','Tenses','2','Past','1','Simple Past','32');
INSERT INTO questopictable VALUES ('4','4','Conjunctions','','','','','4');
INSERT INTO questopictable VALUES ('0','5','Random Test','','','','','100');

-- ---------------------------------------------------------------- questions
-- Articles (topic 2): one of every type.
INSERT INTO questiontable (id,topic_id,uid,qtype,header,questions,options,answers) VALUES
 (1,'2','art1','TF','True or false?','We use "an" before a vowel sound, as in "an hour".','True$False','True'),
 (2,'2','art2','MC','Choose the correct article.','I saw ___ owl in the garden.','a$an','an'),
 (3,'2','art3','MC','Choose the correct article.','___ sun rises in the east.','A$An$The$No article','The'),
 (4,'2','art4','MC','Which phrase is correct?','','an hour$a hour','an hour'),
 (5,'2','art5','FB','Fill in the blank.','She is ___ engineer.','a$an','an'),
 (6,'2','art6','FB','Fill in the blank.','He plays ___ guitar every evening.','a$an$the$no article','the'),
 (7,'2','art7','MR','Select every word that takes "an".','apple$car$hour$university$egg','','apple$hour$egg'),
 (8,'2','art8','IW','Tap the articles in the sentence.','The$cat$chased$a$mouse$into$an$old$barn','','The$a$an'),
 (9,'2','art9','MF','Match each word with its article.','umbrella$horse$honest man$European country','a$an$a$an','an$a$an$a'),
 (10,'2','art10','CO','Choose the article for the gap.','Can you lend me ___ pen?$I left mine at home.','a$an$the','a'),
 (11,'2','art11','CO','Fill both gaps with articles.','She ate ___ orange at lunch.$___ orange was very sweet.','a$an$the$some$any$no','an$the');

-- Common Nouns (11)
INSERT INTO questiontable (id,topic_id,uid,qtype,header,questions,options,answers) VALUES
 (12,'11','noun1','TF','True or false?','"city" is a common noun.','True$False','True'),
 (13,'11','noun2','MC','Which word is a common noun?','','river$Thames$London$Monday','river'),
 (14,'11','noun3','IW','Tap the common nouns.','The$teacher$gave$Anna$a$book','','teacher$book');

-- Proper Nouns (12)
INSERT INTO questiontable (id,topic_id,uid,qtype,header,questions,options,answers) VALUES
 (15,'12','noun4','MC','Which word is a proper noun?','','city$Paris$river$country','Paris'),
 (16,'12','noun5','TF','True or false?','Proper nouns always begin with a capital letter.','True$False','True'),
 (17,'12','noun6','FB','Fill in the blank with a proper noun.','My best friend was born in ___.','city$Canada$country$town','Canada'),
 (18,'12','noun7','MR','Select the proper nouns.','Tuesday$table$Africa$music$Peter','','Tuesday$Africa$Peter');

-- Singular and Plural (13)
INSERT INTO questiontable (id,topic_id,uid,qtype,header,questions,options,answers) VALUES
 (19,'13','plur1','MC','Choose the plural.','One child, two ___.','childs$children','children'),
 (20,'13','plur2','FB','Fill in the blank.','There are three ___ on the table.','box$boxes','boxes'),
 (21,'13','plur3','TF','True or false?','The plural of "mouse" is "mouses".','True$False','False'),
 (22,'13','plur4','MF','Match each noun with its plural.','child$mouse$tooth$woman','teeth$women$children$mice','children$mice$teeth$women');

-- Simple Present (31)
INSERT INTO questiontable (id,topic_id,uid,qtype,header,questions,options,answers) VALUES
 (23,'31','pres1','MC','Choose the correct verb.','She ___ to school every day.','go$goes$going$gone','goes'),
 (24,'31','pres2','FB','Fill in the blank.','They ___ football on Sundays.','play$plays','play'),
 (25,'31','pres3','TF','True or false?','"He do not like tea." is a correct sentence.','True$False','False'),
 (26,'31','pres4','CO','Choose the verb for the gap.','Water ___ at 100 degrees Celsius.$It is a general truth.','boil$boils$boiling','boils');

-- Simple Past (32)
INSERT INTO questiontable (id,topic_id,uid,qtype,header,questions,options,answers) VALUES
 (27,'32','past1','MC','Choose the past form.','Yesterday I ___ a letter.','wrote$writed','wrote'),
 (28,'32','past2','FB','Fill in the blank.','We ___ to the beach last weekend.','go$went$gone$going','went'),
 (29,'32','past3','IW','Tap the verbs in the past tense.','She$walked$home$and$ate$dinner','','walked$ate'),
 (30,'32','past4','TF','True or false?','"Did you saw the film?" is a correct question.','True$False','False');

-- Conjunctions (4)
INSERT INTO questiontable (id,topic_id,uid,qtype,header,questions,options,answers) VALUES
 (31,'4','conj1','MC','Choose the conjunction.','I wanted to go out, ___ it was raining.','but$and$or$so','but'),
 (32,'4','conj2','CO','Choose the word that joins the sentences.','It was raining.$We stayed at home.','so$but$or','so'),
 (33,'4','conj3','CO','Fill both gaps.','She was tired, ___ she kept working.$Hurry up, ___ you will miss the bus.','and$but$or$so$because$although','but$or'),
 (34,'4','conj4','TF','True or false?','"because" introduces a reason.','True$False','True'),
 (35,'4','conj5','MR','Select the conjunctions.','and$table$because$quickly$or','','and$because$or');

-- Random Q&A pool (100): no MF.
INSERT INTO questiontable (id,topic_id,uid,qtype,header,questions,options,answers) VALUES
 (101,'100','rand1','TF','True or false?','"their" and "there" have the same meaning.','True$False','False'),
 (102,'100','rand2','MC','Choose the correct word.','I have lived here ___ 2015.','since$for','since'),
 (103,'100','rand3','MC','Choose the comparative.','This box is ___ than that one.','heavy$heavier$heaviest$more heavy','heavier'),
 (104,'100','rand4','FB','Fill in the blank.','She is good ___ painting.','at$in','at'),
 (105,'100','rand5','FB','Fill in the blank.','If it rains tomorrow, we ___ at home.','stay$will stay$stayed$staying','will stay'),
 (106,'100','rand6','MR','Select the adjectives.','happy$run$blue$slowly$tall','','happy$blue$tall'),
 (107,'100','rand7','IW','Tap the pronouns.','She$gave$him$the$keys','','She$him'),
 (108,'100','rand8','CO','Choose the word that joins the sentences.','He was hungry.$He ate a sandwich.','so$but$or','so'),
 (109,'100','rand9','TF','True or false?','"quickly" is an adverb.','True$False','True'),
 (110,'100','rand10','MC','Choose the correct pronoun.','Tom and ___ went to the park.','I$me$my$mine','I'),
 (111,'100','rand11','MC','Which sentence is correct?','','She does not like coffee.$She do not like coffee.','She does not like coffee.'),
 (112,'100','rand12','FB','Fill in the blank.','There ___ many people at the party.','was$were','were'),
 (113,'100','rand13','CO','Fill both gaps.','I stayed at home ___ I was ill.$You can have tea ___ coffee.','and$but$or$so$because$although','because$or'),
 (114,'100','rand14','TF','True or false?','The past tense of "go" is "went".','True$False','True');

-- ---------------------------------------------------------------- random test topics
INSERT INTO random_topic VALUES ('Random Test','0','0','0','');
INSERT INTO random_topic VALUES ('Articles','1','0','2','A');
INSERT INTO random_topic VALUES ('Common Nouns','2','0','11','N');
INSERT INTO random_topic VALUES ('Proper Nouns','3','0','12','N');
INSERT INTO random_topic VALUES ('Singular and Plural','4','0','13','N');
INSERT INTO random_topic VALUES ('Simple Present','5','0','31','T');
INSERT INTO random_topic VALUES ('Simple Past','6','0','32','T');
INSERT INTO random_topic VALUES ('Conjunctions','7','0','4','C');
-- quescount is each topic's real number of questions.
UPDATE random_topic SET quescount = (SELECT count(*) FROM questiontable
  WHERE questiontable.topic_id = random_topic.questopic_id) WHERE randid <> '0';

-- ---------------------------------------------------------------- settings and notifications
INSERT INTO dailytest VALUES ('1','1');
INSERT INTO GCM_Data (gcm_title,gcm_message,gcm_date,gcm_type,gcm_isread,nott) VALUES
 ('Welcome to English Grammar','Start with a lesson, then try the practice questions of the same topic.','01/01/2016','1','0',1);

COMMIT;
