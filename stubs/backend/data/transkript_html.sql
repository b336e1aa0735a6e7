CREATE TABLE IF NOT EXISTS transkript_html (id integer PRIMARY KEY, text text, Sayfa integer);
INSERT OR REPLACE INTO transkript_html VALUES (1001, 'Bismillâhir-rahmânir-rahîm.', 0);
INSERT OR REPLACE INTO transkript_html VALUES (1002, 'Elhamdu lillâhi rabbil-âlemîn.', 0);
INSERT OR REPLACE INTO transkript_html VALUES (1003, 'Er-rahmânir-rahîm.', 0);
INSERT OR REPLACE INTO transkript_html VALUES (1004, 'Mâliki yevmid-dîn.', 0);
INSERT OR REPLACE INTO transkript_html VALUES (1005, 'İyyâke na''budu ve iyyâke neste''în.', 0);
INSERT OR REPLACE INTO transkript_html VALUES (1006, 'İhdinas-sırâtal-mustekîm.', 0);
INSERT OR REPLACE INTO transkript_html VALUES (1007, 'Sırâtallezîne en''amte aleyhim, gayril-magdûbi aleyhim ve led-dâllîn.', 0);
