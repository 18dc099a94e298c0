-- The bundled timetable, a small made-up sample: sqlite3 assets/bg.mp3 < db/bg.sql
-- Day words: 当日 same day, 次日 next day. Prices follow TrainDatabase.seatNames:
-- 商务座,观光座,一等包座,特等座,一等座,二等座,高级软卧,软卧,硬卧,软座,硬座
create table Train(name, type, kongtiao, fromstop, tostop, fromtime, totime, distance, time, price);
create table TrainStop(name, position, stopname, time, arriveTime, time2, departTime, distance, price);
create table Stops(name, py, qp);

insert into Train values('G1', '高速', 1, '北京南', '上海虹桥', '09:00', '13:28', '1318', '04:28', '1748,,,,933,553,,,,,');
insert into Train values('G12', '高速', 1, '上海虹桥', '北京南', '14:00', '18:48', '1318', '04:48', '1748,,,,933,553,,,,,');
insert into Train values('G79', '高速', 1, '北京西', '广州南', '10:00', '18:00', '2298', '08:00', '2724,,,,1380,862,,,,,');
insert into Train values('D701', '动车', 1, '北京', '天津西', '07:10', '08:20', '152', '01:10', ',,,,88,55,,,,,');
insert into Train values('T15', '特快', 1, '北京西', '广州', '16:20', '14:10', '2294', '21:50', ',,,,,,1102,720,470,,253');
insert into Train values('Z11', '直达', 1, '北京', '上海', '19:00', '07:00', '1463', '12:00', ',,,,,,,499,327,,');
insert into Train values('K1301/1304', '快速', 0, '北京西', '武昌', '18:00', '07:30', '1206', '13:30', ',,,,,,,383,250,,143');
insert into Train values('1461', '普快', 0, '北京', '上海', '11:50', '09:50', '1463', '22:00', ',,,,,,,,171,,98');

insert into TrainStop values('G1', 1, '北京南', '当日', '09:00', '当日', '09:00', 0, '');
insert into TrainStop values('G1', 2, '天津南', '当日', '09:33', '当日', '09:35', 122, '174,,,,94,54,,,,,');
insert into TrainStop values('G1', 3, '济南西', '当日', '10:32', '当日', '10:34', 406, '579,,,,309,184,,,,,');
insert into TrainStop values('G1', 4, '南京南', '当日', '12:20', '当日', '12:22', 1023, '1356,,,,724,429,,,,,');
insert into TrainStop values('G1', 5, '上海虹桥', '当日', '13:28', '当日', '13:28', 1318, '1748,,,,933,553,,,,,');

insert into TrainStop values('G12', 1, '上海虹桥', '当日', '14:00', '当日', '14:00', 0, '');
insert into TrainStop values('G12', 2, '南京南', '当日', '15:05', '当日', '15:07', 295, '392,,,,209,124,,,,,');
insert into TrainStop values('G12', 3, '济南西', '当日', '16:55', '当日', '16:57', 912, '1169,,,,624,369,,,,,');
insert into TrainStop values('G12', 4, '北京南', '当日', '18:48', '当日', '18:48', 1318, '1748,,,,933,553,,,,,');

insert into TrainStop values('G79', 1, '北京西', '当日', '10:00', '当日', '10:00', 0, '');
insert into TrainStop values('G79', 2, '郑州东', '当日', '12:25', '当日', '12:28', 693, '1019,,,,523,309,,,,,');
insert into TrainStop values('G79', 3, '武汉', '当日', '14:20', '当日', '14:24', 1229, '1596,,,,828,520,,,,,');
insert into TrainStop values('G79', 4, '长沙南', '当日', '15:50', '当日', '15:53', 1591, '2057,,,,1067,649,,,,,');
insert into TrainStop values('G79', 5, '广州南', '当日', '18:00', '当日', '18:00', 2298, '2724,,,,1380,862,,,,,');

insert into TrainStop values('D701', 1, '北京', '当日', '07:10', '当日', '07:10', 0, '');
insert into TrainStop values('D701', 2, '天津', '当日', '08:02', '当日', '08:06', 137, ',,,,79,49,,,,,');
insert into TrainStop values('D701', 3, '天津西', '当日', '08:20', '当日', '08:20', 152, ',,,,88,55,,,,,');

insert into TrainStop values('T15', 1, '北京西', '当日', '16:20', '当日', '16:20', 0, '');
insert into TrainStop values('T15', 2, '郑州', '当日', '22:40', '当日', '22:48', 689, ',,,,,,386,245,158,,93');
insert into TrainStop values('T15', 3, '汉口', '次日', '03:55', '次日', '04:05', 1225, ',,,,,,612,396,259,,142');
insert into TrainStop values('T15', 4, '长沙', '次日', '07:50', '次日', '07:58', 1587, ',,,,,,791,509,331,,181');
insert into TrainStop values('T15', 5, '广州', '次日', '14:10', '次日', '14:10', 2294, ',,,,,,1102,720,470,,253');

insert into TrainStop values('Z11', 1, '北京', '当日', '19:00', '当日', '19:00', 0, '');
insert into TrainStop values('Z11', 2, '上海', '次日', '07:00', '次日', '07:00', 1463, ',,,,,,,499,327,,');

insert into TrainStop values('K1301/1304', 1, '北京西', '当日', '18:00', '当日', '18:00', 0, '');
insert into TrainStop values('K1301/1304', 2, '石家庄', '当日', '20:30', '当日', '20:40', 283, ',,,,,,,102,66,,38');
insert into TrainStop values('K1301/1304', 3, '郑州', '次日', '01:50', '次日', '02:00', 689, ',,,,,,,233,152,,87');
insert into TrainStop values('K1301/1304', 4, '武昌', '次日', '07:30', '次日', '07:30', 1206, ',,,,,,,383,250,,143');

insert into TrainStop values('1461', 1, '北京', '当日', '11:50', '当日', '11:50', 0, '');
insert into TrainStop values('1461', 2, '天津', '当日', '13:20', '当日', '13:32', 137, ',,,,,,,,52,,18');
insert into TrainStop values('1461', 3, '济南', '当日', '17:40', '当日', '17:52', 497, ',,,,,,,,105,,54');
insert into TrainStop values('1461', 4, '南京', '次日', '03:10', '次日', '03:22', 1157, ',,,,,,,,153,,85');
insert into TrainStop values('1461', 5, '上海', '次日', '09:50', '次日', '09:50', 1463, ',,,,,,,,171,,98');

insert into Stops values('北京', 'bj', 'beijing');
insert into Stops values('北京南', 'bjn', 'beijingnan');
insert into Stops values('北京西', 'bjx', 'beijingxi');
insert into Stops values('天津', 'tj', 'tianjin');
insert into Stops values('天津南', 'tjn', 'tianjinnan');
insert into Stops values('天津西', 'tjx', 'tianjinxi');
insert into Stops values('济南', 'jn', 'jinan');
insert into Stops values('济南西', 'jnx', 'jinanxi');
insert into Stops values('南京', 'nj', 'nanjing');
insert into Stops values('南京南', 'njn', 'nanjingnan');
insert into Stops values('上海', 'sh', 'shanghai');
insert into Stops values('上海虹桥', 'shhq', 'shanghaihongqiao');
insert into Stops values('石家庄', 'sjz', 'shijiazhuang');
insert into Stops values('郑州', 'zz', 'zhengzhou');
insert into Stops values('郑州东', 'zzd', 'zhengzhoudong');
insert into Stops values('武汉', 'wh', 'wuhan');
insert into Stops values('武昌', 'wc', 'wuchang');
insert into Stops values('汉口', 'hk', 'hankou');
insert into Stops values('长沙', 'cs', 'changsha');
insert into Stops values('长沙南', 'csn', 'changshanan');
insert into Stops values('广州', 'gz', 'guangzhou');
insert into Stops values('广州南', 'gzn', 'guangzhounan');
