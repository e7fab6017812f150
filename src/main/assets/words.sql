-- Content of words.db, made from this file with python3's sqlite3:
-- python3 -c "import sqlite3; sqlite3.connect('words.db').executescript(open('words.sql').read())"

CREATE TABLE words (id INTEGER PRIMARY KEY, english TEXT, telugu TEXT, fav TEXT DEFAULT '0');
INSERT INTO words (id, english, telugu) VALUES
(1, 'Water', 'నీరు,నీళ్ళు'),
(2, 'Book', 'పుస్తకం'),
(3, 'House', 'ఇల్లు'),
(4, 'Mother', 'అమ్మ,తల్లి'),
(5, 'Friend', 'స్నేహితుడు'),
(6, 'Food', 'ఆహారం'),
(7, 'Tree', 'చెట్టు'),
(8, 'Sun', 'సూర్యుడు'),
(9, 'Moon', 'చంద్రుడు'),
(10, 'School', 'పాఠశాల,బడి'),
(11, 'Love', 'ప్రేమ'),
(12, 'Time', 'సమయం'),
(13, 'Rain', 'వర్షం,వాన'),
(14, 'Beautiful', 'అందమైన'),
(15, 'Teacher', 'ఉపాధ్యాయుడు'),
(16, 'Flower', 'పువ్వు');

CREATE TABLE idiom_groups (id INTEGER PRIMARY KEY, title TEXT);
INSERT INTO idiom_groups VALUES
(1, 'Animal Idioms'),
(2, 'Weather Idioms'),
(3, 'Body Idioms');

CREATE TABLE idioms (id INTEGER PRIMARY KEY, group_id INTEGER, idiom TEXT, meaning TEXT);
INSERT INTO idioms (group_id, idiom, meaning) VALUES
(1, 'Let the cat out of the bag', 'రహస్యాన్ని బయటపెట్టడం'),
(1, 'When pigs fly', 'ఎప్పటికీ జరగని పని'),
(1, 'Hold your horses', 'తొందరపడకు, కొంచెం ఆగు'),
(2, 'Under the weather', 'ఒంట్లో బాగోలేకపోవడం'),
(2, 'Once in a blue moon', 'చాలా అరుదుగా'),
(2, 'Raining cats and dogs', 'కుండపోతగా వర్షం కురవడం'),
(3, 'Cost an arm and a leg', 'చాలా ఖరీదుగా ఉండటం'),
(3, 'Keep an eye on', 'ఒక కన్నేసి ఉంచడం'),
(3, 'Break a leg', 'శుభం కలగాలి');

CREATE TABLE phrases (id INTEGER PRIMARY KEY, english TEXT, telugu TEXT);
INSERT INTO phrases (english, telugu) VALUES
('Good morning', 'శుభోదయం'),
('Thank you', 'ధన్యవాదాలు'),
('Welcome', 'స్వాగతం'),
('How are you?', 'మీరు ఎలా ఉన్నారు?'),
('What is your name?', 'మీ పేరు ఏమిటి?'),
('Please sit down', 'దయచేసి కూర్చోండి'),
('I am sorry', 'నన్ను క్షమించండి'),
('See you tomorrow', 'రేపు కలుద్దాం'),
('Where are you going?', 'మీరు ఎక్కడికి వెళ్తున్నారు?');

CREATE TABLE sentences (id INTEGER PRIMARY KEY, english TEXT, telugu TEXT);
INSERT INTO sentences (english, telugu) VALUES
('I am going to school.', 'నేను బడికి వెళ్తున్నాను.'),
('She is reading a book.', 'ఆమె పుస్తకం చదువుతోంది.'),
('The sun rises in the east.', 'సూర్యుడు తూర్పున ఉదయిస్తాడు.'),
('Water is very important for life.', 'జీవితానికి నీరు చాలా ముఖ్యం.'),
('My mother cooks tasty food.', 'మా అమ్మ రుచికరమైన వంట చేస్తుంది.'),
('He plays cricket every evening.', 'అతను ప్రతి సాయంత్రం క్రికెట్ ఆడతాడు.'),
('Please close the door.', 'దయచేసి తలుపు మూయండి.'),
('It is raining today.', 'ఈ రోజు వర్షం పడుతోంది.'),
('I like to drink tea.', 'నాకు టీ తాగడం ఇష్టం.'),
('Where is the bus stand?', 'బస్ స్టాండ్ ఎక్కడ ఉంది?');

CREATE TABLE conversation (id INTEGER PRIMARY KEY, english TEXT, telugu TEXT);
INSERT INTO conversation (english, telugu) VALUES
('A: Hello, how are you?', 'హలో, మీరు ఎలా ఉన్నారు?'),
('B: I am fine, thank you. And you?', 'నేను బాగున్నాను, ధన్యవాదాలు. మరి మీరు?'),
('A: I am also fine.', 'నేను కూడా బాగున్నాను.'),
('B: What is your name?', 'మీ పేరు ఏమిటి?'),
('A: My name is Ravi.', 'నా పేరు రవి.'),
('B: Where do you live?', 'మీరు ఎక్కడ ఉంటారు?'),
('A: I live in Hyderabad.', 'నేను హైదరాబాద్‌లో ఉంటాను.'),
('B: Nice to meet you.', 'మిమ్మల్ని కలవడం సంతోషంగా ఉంది.'),
('A: Nice to meet you too.', 'మిమ్మల్ని కలవడం నాకు కూడా సంతోషంగా ఉంది.'),
('B: See you later.', 'మళ్ళీ కలుద్దాం.');
