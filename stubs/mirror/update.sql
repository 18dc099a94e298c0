-- Stand-in data mirror: the newer timetable it serves is the bundled one plus this train. Made with
-- sqlite3 ChinaTrains-2.db < ../../db/bg.sql; sqlite3 ChinaTrains-2.db < update.sql;
-- then ChinaTrains-2.zip holds ChinaTrains-2.db alone
insert into Train values('G101', '高速', 1, '北京南', '上海虹桥', '06:44', '12:38', '1318', '05:54', '1748,,,,933,553,,,,,');
insert into TrainStop values('G101', 1, '北京南', '当日', '06:44', '当日', '06:44', 0, '');
insert into TrainStop values('G101', 2, '济南西', '当日', '08:27', '当日', '08:29', 406, '579,,,,309,184,,,,,');
insert into TrainStop values('G101', 3, '上海虹桥', '当日', '12:38', '当日', '12:38', 1318, '1748,,,,933,553,,,,,');
