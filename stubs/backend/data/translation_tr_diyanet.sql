CREATE TABLE IF NOT EXISTS translation_tr_diyanet (id integer PRIMARY KEY, text text, Sayfa integer);
INSERT OR REPLACE INTO translation_tr_diyanet VALUES (1001, 'Rahman ve Rahim olan Allah''ın adıyla.', 0);
INSERT OR REPLACE INTO translation_tr_diyanet VALUES (1002, 'Hamd, âlemlerin Rabbi Allah''a mahsustur.', 0);
INSERT OR REPLACE INTO translation_tr_diyanet VALUES (1003, 'O, Rahman''dır, Rahim''dir.', 0);
INSERT OR REPLACE INTO translation_tr_diyanet VALUES (1004, 'Din gününün sahibidir.', 0);
INSERT OR REPLACE INTO translation_tr_diyanet VALUES (1005, 'Yalnız sana ibadet eder, yalnız senden yardım dileriz.', 0);
INSERT OR REPLACE INTO translation_tr_diyanet VALUES (1006, 'Bizi doğru yola ilet.', 0);
INSERT OR REPLACE INTO translation_tr_diyanet VALUES (1007, 'Nimet verdiklerinin yoluna; gazaba uğrayanlarınkine ve sapıtanlarınkine değil.', 0);
